/*
 * Two-valued enum with ordinals NOT_TRUMP 0 and TRUMP 1.
 */
package app.game.rules;

public enum TrumpFlag {
    NOT_TRUMP,
    TRUMP
}
