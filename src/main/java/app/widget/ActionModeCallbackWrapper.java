package app.widget;

import android.view.MenuItem;

import androidx.core.view.ViewCompat;

import callbacks.StandardModeCallback;

import menu.MenuModel;

import mode.Mode;
import mode.ModeCallback;

import viewcompat.ViewAnimation;
import viewcompat.ViewHelper;

/**
 * Forwards every mode callback to the delegate. On destroy it also tears down the owner's
 * action-mode UI.
 */
public final class ActionModeCallbackWrapper implements ModeCallback {
    public final ModeCallback delegate;
    public final AppCompatDelegateImpl owner;

    public ActionModeCallbackWrapper(final AppCompatDelegateImpl owner, final StandardModeCallback callback) {
        this.owner = owner;
        delegate = callback;
    }

    @Override
    public final boolean onItemClicked(Mode mode, MenuItem menuItem) {
        return delegate.onItemClicked(mode, menuItem);
    }

    @Override
    public final boolean onModeCreated(Mode mode, MenuModel menu) {
        return delegate.onModeCreated(mode, menu);
    }

    @Override
    public final boolean onModePrepared(Mode mode, MenuModel menu) {
        // Refresh the owner's insets, then let the delegate prepare.
        ViewCompat.requestApplyInsets(owner.contentRoot);
        return delegate.onModePrepared(mode, menu);
    }

    @Override
    public final void onModeDestroyed(Mode mode) {
        // Call back to the embedded delegate first.
        // Then run our own code.
        delegate.onModeDestroyed(mode);
        if (owner.actionModePopup != null) {
            // Drops a pending popup show so it cannot appear after the mode has ended.
            owner.window.getDecorView().removeCallbacks(owner.showPopupRunnable);
        }
        if (owner.actionModeView != null) {
            ViewAnimation previous = owner.modeAnimation;
            if (previous != null) {
                // Cancels the earlier animation so two animations never run on the same view.
                previous.cancel();
            }
            ViewAnimation animator = ViewHelper.animate(owner.actionModeView);
            animator.fade(0f);
            owner.modeAnimation = animator;
            animator.setListener(new FadeListener(2, this));
        }
        ModeListener listener = owner.modeListener;
        if (listener != null) listener.onActionModeFinished();
        // The mode reference is cleared after the listener is told and before insets are requested
        // and onActionModeCleared runs.
        owner.actionMode = null;
        ViewCompat.requestApplyInsets(owner.contentRoot);
        owner.onActionModeCleared();
    }
}
