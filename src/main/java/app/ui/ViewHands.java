/*
 * A two-valued hand display mode, either DEFAULT or SHOW_ALL.
 */
package app.ui;

public enum ViewHands {
    DEFAULT,
    SHOW_ALL;
}
