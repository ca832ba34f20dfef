package app.widget;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import app.ui.ScoresDialogFragment;

/**
 * Click listener that picks its action by a kind number, on the target it was given.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind decides how target is cast. A target of another type throws ClassCastException.
        switch (kind) {
            case 1:
                ((Toolbar) target).collapseActionView();
                return;
            case 2:
                ((Preference) target).performClick();
                return;
            // Every kind other than 1 and 2 lands here, so the target must then be a
            // ScoresDialogFragment.
            default:
                ScoresDialogFragment fragment = (ScoresDialogFragment) target;
                androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
        }
    }
}
