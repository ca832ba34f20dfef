// Stand-in for Crashlytics' BreadcrumbSource, as named in app.crashlytics.
package listeners;

import events.AnalyticsEvent;

public interface AnalyticsListener {
    void onEvent(AnalyticsEvent event);
}
