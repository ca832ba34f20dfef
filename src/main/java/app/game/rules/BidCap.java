package app.game.rules;

/**
 * Defines the highest possible bid in the game
 */
public enum BidCap {
    /**
     * NO_LIMIT is 0, so ordinal() + 2 gives other caps.
     */
    NO_LIMIT,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN
}
