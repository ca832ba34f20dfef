package app.game.rules;

/**
 * Defines which cards a player may discard
 */
public enum DiscardRule {
    /**
     * NONE has ordinal 0; declaration order fixes the rest.
     */
    NONE,
    ALL_NONTRUMP,
    CHOICE_NONTRUMP_ONLY,
    CHOICE_ANY,
    CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX
}
