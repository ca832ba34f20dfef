/*
 * Three claim outcomes: accepted, rejected, or will take the rest.
 */
package app.ui;

public enum ClaimResponse {
    ACCEPTED,
    REJECTED,
    WILL_TAKE_THE_REST
}
