/*
 * Lists NAME, then SOUTH, WEST, NORTH and EAST, in that order.
 */
package app.bidding;

public enum SeatOrder {
    NAME,
    SOUTH,
    WEST,
    NORTH,
    EAST,
    ;
}
