/*
 * Lists card display states, with animated dim and normal variants.
 */
package app.cards;

public enum CardState {
    HOVER,
    DIM,
    NORMAL,
    EXTRA_DIM,
    DIM_ANIMATE,
    NORMAL_ANIMATE
}
