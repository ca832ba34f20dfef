// Stand-in for androidx.core's ViewCompat map of views to their animators, under the name
// app.ui.button.MaterialButtonHelper reads; viewcompat.ViewHelper.animate keeps it.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
