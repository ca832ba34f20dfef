/*
 * Two named states, ZERO and ONE, with no behavior attached.
 */
package app.game.rules;

public enum Toggle {
    ZERO,
    ONE
}
