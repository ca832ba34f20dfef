// Stand-in for androidx.core's ViewPropertyAnimatorCompat, under the name
// app.widget.ActionModeCallbackWrapper uses: drives the view's own property animator.
package viewcompat;

import android.animation.Animator;
import android.view.View;

public class ViewAnimation {
    public final View view;

    public ViewAnimation(View view) {
        this.view = view;
    }

    /** Animates the view's alpha to the value. */
    public ViewAnimation fade(float alpha) {
        view.animate().alpha(alpha);
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }

    public ViewAnimation setListener(Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }
}
