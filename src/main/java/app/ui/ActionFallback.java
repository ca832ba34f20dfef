/*
 * Pairs an analytics relay with a finish callback, keeping the FinishCallback in a plain Runnable
 * field so callers can run it without knowing its type.
 */
package app.ui;

import app.widget.FinishCallback;
import relay.AnalyticsRelay;

public final class ActionFallback {

    public final AnalyticsRelay action;
    public final Runnable callback;

    public ActionFallback(AnalyticsRelay analyticsRelay, FinishCallback finishCallback) {
        action = analyticsRelay;
        callback = finishCallback;
    }
}
