// Stand-in for androidx's merged animator listeners, under the merged name
// app.widget.ActionModeCallbackWrapper uses; kind 2 is appcompat's ActionModeCallbackWrapperV9
// listener: once the action-mode bar has faded out, it is hidden and emptied.
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewCompat;

public class FadeListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public FadeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            AppCompatDelegateImpl owner = ((ActionModeCallbackWrapper) target).owner;
            owner.actionModeView.setVisibility(View.GONE);
            if (owner.actionModePopup != null) {
                owner.actionModePopup.dismiss();
            } else if (owner.actionModeView.getParent() instanceof View) {
                ViewCompat.requestApplyInsets((View) owner.actionModeView.getParent());
            }
            owner.actionModeView.killMode();
            owner.modeAnimation.setListener(null);
            owner.modeAnimation = null;
            ViewCompat.requestApplyInsets(owner.contentRoot);
        }
    }
}
