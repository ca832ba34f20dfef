/*
 * Two input choices for playing a card: drag-finger or tap-trick.
 */
package app.ui;

public enum CardPlayInput {

    DRAG_FINGER,

    TAP_TRICK
}
