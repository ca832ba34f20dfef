package geometry;

/**
 * A card's rectangle in its layout's pixels; x and y are the left and top edges.
 */
public final class CardBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int width;
    public final int height;
    public final int x;
    public final int y;

    public CardBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = right - left;
        this.height = bottom - top;
        this.x = left;
        this.y = top;
    }

    public CardBounds(int x, int y, CardSize size) {
        this(x, y, x + size.width, y + size.height);
    }
}
