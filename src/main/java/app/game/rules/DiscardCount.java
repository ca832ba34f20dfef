package app.game.rules;

/**
 * Defines how many cards a player can discard
 */
public enum DiscardCount {
    /**
     * NONE is 0, so ordinal() + 1 gives the count otherwise.
     */
    NONE,
    TWO_CARDS,
    THREE_CARDS,
    FOUR_CARDS,
    FIVE_CARDS,
    SIX_CARDS
}
