/*
 * Immutable set of four corner sizes for a shape, plus a shared zero-size corner constant.
 */
package app.ui.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeAppearanceCorners {
    public static final AbsoluteCornerSize ZERO_CORNER_SIZE = new AbsoluteCornerSize(0.0F);
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;

    /**
     * Arguments go top-left, bottom-left, top-right, bottom-right, which is not clockwise order,
     * so callers must follow this order.
     */
    public ShapeAppearanceCorners(
            CornerSize topLeft,
            CornerSize bottomLeft,
            CornerSize topRight,
            CornerSize bottomRight
    ) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomRightCorner = bottomRight;
        this.bottomLeftCorner = bottomLeft;
    }
}
