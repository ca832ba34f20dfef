package util;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class AppLog {
    public static void log(String message) {
        Log.d("Pitch", message);
    }
}
