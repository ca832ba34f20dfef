// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger, as named in
// app.crashlytics.CrashlyticsAnalyticsBridge. Analytics is not served: it only logs.
package loggers;

import analytics.AnalyticsEventSource;

import android.os.Bundle;
import android.util.Log;

import subscribers.EventSubscriber;

public class CrashlyticsOriginAnalyticsEventLogger implements EventSubscriber {
    public final int kind;
    public final AnalyticsEventSource source;

    public CrashlyticsOriginAnalyticsEventLogger(int kind, AnalyticsEventSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onBundleReceived(Bundle bundle) {
        Log.d("FirebaseCrashlytics", "analytics event " + bundle);
    }
}
