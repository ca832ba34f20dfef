/*
 * Three trick display modes: disabled, as cards are played, or once complete.
 */
package app.ui;

public enum TrickDisplayMode {
    DISABLED,
    AS_CARDS_ARE_PLAYED,
    ONLY_WHEN_TRICK_IS_FULLY_PLAYED
}
