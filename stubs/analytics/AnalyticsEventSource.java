// Stand-in for Firebase analytics' AnalyticsConnector, as the source of events that
// app.crashlytics.CrashlyticsAnalyticsBridge hands its event logger; a thin name over the
// connector stand-in.
package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public interface AnalyticsEventSource extends AnalyticsConnector {
}
