package app.ui;

/**
 * Enumerates three play preference values: disabled, when all high, when possible.
 */
public enum PlayPreference {
    DISABLED,
    WHEN_ALL_HIGH,
    WHEN_POSSIBLE
}
