package app.game.rules;

/**
 * Defines whether points beyond the bid are scored
 */
public enum BidScoring {
    /**
     * EXTRA_POINTS has ordinal 0, BID_ONLY ordinal 1.
     */
    EXTRA_POINTS,
    BID_ONLY
}
