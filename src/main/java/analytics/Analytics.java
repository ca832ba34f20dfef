package analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * The app's event log: menu choices and other events of interest, written to the debug log.
 */
public final class Analytics {
    private static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String event) {
        logEvent(event, null);
    }

    public void logEvent(String event, Bundle params) {
        Log.d("Analytics", event + (params == null ? "" : " " + params));
    }

    public void logMenuEvent(String event) {
        logEvent(event);
    }

    public void trackEvent(String event) {
        logEvent(event);
    }
}
