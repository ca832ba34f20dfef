package geometry;

/**
 * A card's width and height in pixels.
 */
public final class CardSize {
    public final int width;
    public final int height;

    public CardSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
