package app.game.rules;

/**
 * Defines which seat starts, relative to the declarer
 */
public enum StartingSeat {
    /**
     * DECLARER has ordinal 0, LEFT_OF_DECLARER ordinal 1.
     */
    DECLARER,
    LEFT_OF_DECLARER
}
