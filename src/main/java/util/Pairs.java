package util;

/**
 * Logs a user event of the rating prompt, as Utils.logEvent does.
 */
public final class Pairs {
    public static void track(String event) {
        Utils.logEvent(event);
    }
}
