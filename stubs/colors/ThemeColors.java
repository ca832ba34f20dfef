// Stand-in for Material's MaterialColors, under the name app.ui.button.MaterialButtonHelper uses.
package colors;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ThemeColors {
    /** The color the view's theme gives the attribute. */
    public static int getColor(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }
}
