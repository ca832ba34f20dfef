/*
 * Two pile state constants, CAPTURED and DEALT, with no behavior.
 */
package app.bidding;

public enum PileState {
    CAPTURED,
    DEALT
}
