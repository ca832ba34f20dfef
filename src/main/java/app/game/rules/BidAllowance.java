/*
 * Defines three constants whose declaration order fixes their ordinals 0 to 2.
 */
package app.game.rules;

public enum BidAllowance {
    NO  ,
    ANY_BID  ,
    MAX_BID_ONLY
}
