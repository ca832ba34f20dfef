package app.ui.button;

import shape.AdChoice;
import shape.EdgeShape;

public final class ShapeAppearanceCorners {
    public static final AdChoice ZERO_CORNER_SIZE = new AdChoice(0.0F);
    public final EdgeShape bottomLeftCorner;
    public final EdgeShape bottomRightCorner;
    public final EdgeShape topLeftCorner;
    public final EdgeShape topRightCorner;

    /**
     * Parameter order is topLeft, bottomLeft, topRight, bottomRight, which differs from the field
     * order. Callers must pass corners in this order.
     */
    public ShapeAppearanceCorners(
            EdgeShape topLeft,
            EdgeShape bottomLeft,
            EdgeShape topRight,
            EdgeShape bottomRight
    ) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomRightCorner = bottomRight;
        this.bottomLeftCorner = bottomLeft;
    }
}
