package util;

import analytics.Analytics;

public final class Utils {
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null entry: " + key + "=" + value);
        }
    }

    /** Logs a user event (rating prompt, feedback) in the app's one event log. */
    public static void logEvent(String event) {
        Analytics.getInstance().logEvent(event);
    }
}
