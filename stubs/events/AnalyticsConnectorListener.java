// Stand-in for Firebase analytics' AnalyticsConnectorListener, as named in
// analytics.AnalyticsEventForwarder.
package events;

import android.os.Bundle;

public interface AnalyticsConnectorListener {
    void onMessageTriggered(int id, Bundle extras);
}
