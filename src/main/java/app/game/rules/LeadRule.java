package app.game.rules;

/**
 * Defines the rules for the first card led by a player on the trick
 */
public enum LeadRule {
    /**
     * Declaration order sets ordinal() and values() order.
     */
    FIRST_TRICK_MUST_LEAD_TRUMP,
    ANY_SUIT_ANYTIME,
    CANNOT_LEAD_TRUMP_UNTIL_BROKEN,
    MUST_ALWAYS_LEAD_TRUMP
}
