// Stand-in for Crashlytics' BlockingAnalyticsEventLogger, as named in
// app.crashlytics.CrashlyticsAnalyticsBridge: it passes each bundle on to the logger it wraps.
package subscribers;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

public class TimedSubscriber implements EventSubscriber {
    public final EventSubscriber logger;
    public final TimeUnit unit;

    public TimedSubscriber(EventSubscriber logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }

    @Override
    public void onBundleReceived(Bundle bundle) {
        logger.onBundleReceived(bundle);
    }
}
