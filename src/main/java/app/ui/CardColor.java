/*
 * Seven named colors, whose ordinals follow this declaration order.
 */
package app.ui;

public enum CardColor {

    BLUE,

    RED,

    GREEN,

    PURPLE,

    BROWN,

    TEAL,

    GRAY;
}
