/*
 * Two named states telling whether something is trump or not.
 */
package app.game.rules;

public enum TrumpStatus2 {
    NOT_TRUMP,
    TRUMP;
}
