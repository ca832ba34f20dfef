package app.cards;

/**
 * Highlight colours. Reordering the constants changes their ordinal() values.
 */
public enum HighlightColor {
    /**
     * Yellow.
     */
    YELLOW,
    /**
     * Green.
     */
    GREEN,
    /**
     * Yellow with outline.
     */
    YELLOW_WITH_OUTLINE,
    /**
     * Purple.
     */
    PURPLE
}
