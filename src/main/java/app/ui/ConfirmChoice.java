/*
 * Three confirmation answers: yes, no, or yes with animation.
 */
package app.ui;

public enum ConfirmChoice {
    YES,
    NO,
    YES_ANIMATE
}
