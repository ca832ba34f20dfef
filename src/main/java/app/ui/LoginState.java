/*
 * Play Services sign-in phases that setPlayServicesState turns into loading-overlay actions.
 */
package app.ui;

public enum LoginState {
    INIT,
    PLAY_SERVICES_CONNECTING,
    PLAY_SERVICES_LOGGED_IN,
    PLAY_SERVICES_LOGGED_OUT,
    PLAY_SERVICES_NOT_AVAILABLE
}
