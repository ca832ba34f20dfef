package app.game.rules;

/**
 * Defines the jokers in the deck
 */
public enum JokerCount {
    /**
     * ZERO, ONE and TWO have ordinals equal to their counts.
     */
    ZERO,
    ONE,
    TWO,
    LOW_JOKER
}
