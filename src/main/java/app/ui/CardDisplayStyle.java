/*
 * Five named card display styles, with DEFAULT declared first.
 */
package app.ui;

public enum CardDisplayStyle {
    DEFAULT,
    LARGE_GRAPHIC,
    CLASSIC,
    FOUR_COLOR,
    LARGE_FONT
}
