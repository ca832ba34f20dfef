// Stand-in for Material's ShapeAppearanceModel, under the name
// app.ui.button.MaterialButtonHelper uses.
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeAppearance extends ShapeAppearanceModel {
}
