package builders;

/**
 * Collects the settings of a hand's LayoutStrategy; a setting left unset stays null.
 */
public final class LayoutBuilder {
    public Object rowMode;
    public Object overlap;
    public Object rowSpacing;
    public Object seat;
    public Object cardSize;
    public Object aspectRatio;
    public Object spacing;

    public LayoutBuilder(int maxCards) {
    }
}
