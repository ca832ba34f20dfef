package app.game.rules;

/**
 * Defines whether something is allowed
 */
public enum Permission {

    /**
     * Declaration order sets ordinal() and values() order.
     */
    ALLOWED,
    NOT_ALLOWED
}
