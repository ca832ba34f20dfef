// Stand-in for Firebase analytics' AnalyticsConnector (registerAnalyticsConnectorListener), as
// named in app.crashlytics.CrashlyticsAnalyticsBridge; a thin name over the connector stand-in.
package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import handles.CrashlyticsAnalyticsListener;

public interface AnalyticsHandle extends AnalyticsConnector {
    /** Registers the listener for one origin; null when the origin is taken. */
    CrashlyticsAnalyticsListener registerListener(CrashlyticsAnalyticsListener listener, String origin);
}
