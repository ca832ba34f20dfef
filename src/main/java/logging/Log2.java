/*
 * Writes messages under Android log tag Pitch: debug or info level.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Log2 {
    public static void debug(String message) {
        Log.d("Pitch", message);
    }

    public static void log(String message) {
        Log.i("Pitch", message);
    }
}
