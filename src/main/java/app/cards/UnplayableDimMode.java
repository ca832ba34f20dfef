package app.cards;

/**
 * Ordered from no dimming, through plain dimming, to animated dimming.
 */
public enum UnplayableDimMode {
    /**
     * Unplayable card dimming disabled
     */
    DISABLED,
    /**
     * Unplayable cards are dimmed (no animation)
     */
    DIM_UNPLAYABLE_CARDS,
    /**
     * Unplayable cards are dimmed and animated
     */
    ANIMATE_DIM_UNPLAYABLE_CARDS
}
