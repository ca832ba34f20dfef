// Stand-in for Material's MaterialShapeDrawable, under the name app.ui.button.MaterialButtonHelper
// uses. The helper writes the stroke into drawableState and then calls invalidateSelf (width) or
// onStateChange (color), as Material's own setters do; those calls carry it into the drawable.
package shape;

import android.content.Context;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ColorTheme extends MaterialShapeDrawable implements SessionOptions {
    public final BiddingHints drawableState = new BiddingHints();

    public ColorTheme(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void initElevationOverlay(Context context) {
        initializeElevationOverlay(context);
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
