// Stand-in for Crashlytics' AnalyticsEventLogger, as named in app.crashlytics.
package subscribers;

import android.os.Bundle;

public interface EventSubscriber {
    void onBundleReceived(Bundle bundle);
}
