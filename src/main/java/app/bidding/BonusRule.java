/*
 * Two bonus rule constants, NONE and BIDDER_WINS, with no behavior attached.
 */
package app.bidding;

public enum BonusRule {
    NONE,
    BIDDER_WINS
}
