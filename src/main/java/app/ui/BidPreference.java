package app.ui;

/**
 * Enumerates three bid preference values: when asked, when different, always.
 */
public enum BidPreference {
    WHEN_ASKED,
    WHEN_DIFFERENT,
    ALWAYS
}
