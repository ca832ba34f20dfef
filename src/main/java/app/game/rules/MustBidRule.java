package app.game.rules;

/**
 * Defines when a player is forced to bid
 */
public enum MustBidRule {
    /**
     * NONE has ordinal 0, so it is values()[0].
     */
    NONE,
    SUIT_WITH_NINE_AND_TWO_OR_MORE_CARDS_MUST_BID_NINE_OR_MORE
}
