// Stand-in for Material's Shapeable, under the name app.ui.button.MaterialButtonHelper uses.
package shape;

import com.google.android.material.shape.Shapeable;

public interface SessionOptions extends Shapeable {
}
