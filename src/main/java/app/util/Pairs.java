package app.util;

import util.Utils;

/**
 * Logs a user event of the rating prompt, as Utils.logEvent does.
 */
public final class Pairs {
    public static void log(String event) {
        Utils.logEvent(event);
    }
}
