/*
 * Passes every action-mode callback straight to the wrapped delegate, adding bookkeeping on the
 * owning delegate around preparing and ending a mode. Ending runs the delegate's handler first,
 * then tears down the owner's popup callback and mode view, notifies the owner's listener, clears
 * the owner's current mode and reapplies insets.
 */
package app.widget;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;

import viewcompat.ViewAnimation;
import viewcompat.ViewHelper;

public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final ActionMode.Callback delegate;
    public final AppCompatDelegateImpl owner;

    public ActionModeCallbackWrapper(final AppCompatDelegateImpl owner, final ActionMode.Callback callback) {
        this.owner = owner;
        delegate = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return delegate.onActionItemClicked(mode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Refresh the owner's insets, then let the delegate prepare.
        ViewCompat.requestApplyInsets(owner.contentRoot);
        return delegate.onPrepareActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Call back to the embedded delegate first.
        // Then run our own code.
        delegate.onDestroyActionMode(mode);
        // The pending show-popup runnable is removed from the decor view so it does not run after
        // the mode has ended.
        if (owner.actionModePopup != null) {
            owner.window.getDecorView().removeCallbacks(owner.showPopupRunnable);
        }
        if (owner.actionModeView != null) {
            // A fade still running from before is cancelled so only the new fade-out drives the
            // view; the new one is kept in modeAnimation for the next cancel.
            ViewAnimation previous = owner.modeAnimation;
            if (previous != null) {
                previous.cancel();
            }
            ViewAnimation animator = ViewHelper.animate(owner.actionModeView);
            animator.fade(0f);
            owner.modeAnimation = animator;
            animator.setListener(new FadeListener(2, this));
        }
        ModeListener listener = owner.modeListener;
        if (listener != null) listener.onActionModeFinished();
        owner.actionMode = null;
        ViewCompat.requestApplyInsets(owner.contentRoot);
        owner.onActionModeCleared();
    }
}
