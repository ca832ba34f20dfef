// Stand-in for Crashlytics' DisabledBreadcrumbSource, as named in app.crashlytics: it drops what
// it is given.
package listeners;

import events.AnalyticsEvent;

public class NoopAnalyticsListener implements AnalyticsListener {
    @Override
    public void onEvent(AnalyticsEvent event) {
    }
}
