/*
 * Names four animation states, from initial through animating to cancelled or finished.
 */
package app.ui;

public enum AnimationState {
    INIT, ANIMATING, CANCELLED, FINISHED
}
