/*
 * Five named choices for the meld range; the first disables melding.
 */
package app.game.rules;

public enum MeldRange {
    DISABLED,
    TWO_TO_TEN,
    TWO_TO_NINE,
    THREE_TO_NINE,
    FOUR_TO_NINE
}
