// Stand-in for androidx.core's ViewCompat.animate, under the name
// app.widget.ActionModeCallbackWrapper uses.
package viewcompat;

import android.view.View;

import viewsupport.ViewRegistry;

public final class ViewHelper {
    /** The view's animator; one view keeps one animator. */
    @SuppressWarnings("unchecked")
    public static ViewAnimation animate(View view) {
        ViewAnimation animation = (ViewAnimation) ViewRegistry.views.get(view);
        if (animation == null) {
            animation = new ViewAnimation(view);
            ViewRegistry.views.put(view, animation);
        }
        return animation;
    }
}
