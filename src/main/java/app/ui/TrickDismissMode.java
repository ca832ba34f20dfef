package app.ui;

/**
 * Enumerates two trick dismissal modes: tap to dismiss or automatic.
 */
public enum TrickDismissMode {
    TAP_TO_DISMISS_TRICK,
    AUTO_DISMISS_TRICK
}
