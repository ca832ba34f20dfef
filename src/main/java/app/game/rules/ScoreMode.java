/*
 * Two score modes, with ordinals MINUS_BID 0 and MINUS_TWO_TIMES_BID 1.
 */
package app.game.rules;

public enum ScoreMode {

    MINUS_BID,
    MINUS_TWO_TIMES_BID
}
