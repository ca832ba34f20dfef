package app.game.rules;

/**
 * Defines the number of cards each player starts with
 */
public enum HandSize {
    /**
     * SIX_CARDS has ordinal 0, so ordinal() + 6 gives the count.
     */
    SIX_CARDS,
    SEVEN_CARDS,
    EIGHT_CARDS,
    NINE_CARDS,
    TEN_CARDS,
    ELEVEN_CARDS,
    TWELVE_CARDS,
    THIRTEEN_CARDS
}
