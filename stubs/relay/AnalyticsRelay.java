// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver, as named in
// app.crashlytics.CrashlyticsAnalyticsBridge and app.ui.ActionCallback / ActionFallback: it keeps
// what it is given.
package relay;

import events.AnalyticsEvent;

import listeners.AnalyticsListener;

import java.util.ArrayList;

public class AnalyticsRelay implements AnalyticsListener {
    public final int kind;
    public final ArrayList<AnalyticsEvent> events = new ArrayList<>();

    public AnalyticsRelay(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized void onEvent(AnalyticsEvent event) {
        events.add(event);
    }
}
