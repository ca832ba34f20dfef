/*
 * Bid range rule constants: nine values, with NONE declared last.
 */
package app.game.rules;

public enum BidRangeRule {
    TWO_TO_EIGHT,
    THREE_TO_EIGHT,
    THREE_TO_SEVEN,
    THREE_TO_SIX,
    THREE_TO_FIVE,
    FOUR_TO_SEVEN,
    TENS,
    THREE_TO_FOUR,
    NONE
}
