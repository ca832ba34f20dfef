/*
 * Ten named rank values, ONE through TEN, with no behavior attached.
 */
package app.game.rules;

public enum RankValue {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    TEN
}
