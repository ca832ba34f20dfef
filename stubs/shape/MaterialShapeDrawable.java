// Stand-in for Material's MaterialShapeDrawable, as app.ui.button.MaterialButtonHelper uses it:
// the real drawable with the stroke state it keeps inside (not public there). The helper writes
// the stroke into drawableState and then calls invalidateSelf (width) or onStateChange (color), as
// Material's own setters do; those calls carry it into the drawable.
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public class MaterialShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    @Override
    public void invalidateSelf() {
        // drawableState is still null while the super constructor runs.
        if (drawableState != null && getStrokeWidth() != drawableState.strokeWidth) {
            // setStrokeWidth invalidates again, with the widths now equal.
            setStrokeWidth(drawableState.strokeWidth);
            return;
        }
        super.invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] state) {
        if (drawableState != null && getStrokeColor() != drawableState.strokeColor) {
            // setStrokeColor calls back here, with the colors now equal.
            setStrokeColor(drawableState.strokeColor);
        }
        return super.onStateChange(state);
    }
}
