/*
 * Two placement values, bottom and top, with no behaviour of their own.
 */
package app.cards;

public enum Placement {
    BOTTOM,
    TOP;
}
