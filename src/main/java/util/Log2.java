package util;

import android.util.Log;

/**
 * The app's warning log.
 */
public final class Log2 {
    public static void warn(String message) {
        Log.w("Pitch", message);
    }
}
