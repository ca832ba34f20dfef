// Stand-in for Material's MaterialShapeDrawable.MaterialShapeDrawableState (not public there),
// under the name app.ui.button.MaterialButtonHelper uses: the stroke it sets on a shape drawable.
package shape;

import android.content.res.ColorStateList;

public class MaterialShapeDrawableState {
    public float strokeWidth;
    public ColorStateList strokeColor;
}
