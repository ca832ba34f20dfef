package util;

import android.util.Log;

public final class Utils {
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null entry: " + key + "=" + value);
        }
    }

    /** Logs a user event of the rating prompt. */
    public static void logEvent(String event) {
        Log.d("Pitch", "event " + event);
    }
}
