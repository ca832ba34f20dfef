/*
 * Pairs an analytics relay with a callback to run when done, keeping both as public final fields
 * with no behaviour of its own.
 */
package app.ui;

import relay.AnalyticsRelay;

public final class ActionCallback {

    public final AnalyticsRelay action;
    public final Runnable onDone;

    public ActionCallback(AnalyticsRelay relay, Runnable callback) {

        action = relay;
        onDone = callback;
    }
}
