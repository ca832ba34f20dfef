// Stand-in for Crashlytics' CrashlyticsAnalyticsListener, as named in
// app.crashlytics.CrashlyticsAnalyticsBridge: it holds the breadcrumb listener and the event logger
// that analytics messages go to.
package handles;

import listeners.AnalyticsListener;

import subscribers.EventSubscriber;

public class CrashlyticsAnalyticsListener {
    public final int kind;
    public final int arg;
    public AnalyticsListener listener;
    public EventSubscriber subscriber;

    public CrashlyticsAnalyticsListener(int kind, int arg) {
        this.kind = kind;
        this.arg = arg;
    }
}
