// Stand-in for Firebase analytics' AnalyticsConnectorListener (onMessageTriggered), as named in
// analytics.AnalyticsEventForwarder.
package events;

import android.os.Bundle;

public interface EventQuery {
    void dispatch(int id, Bundle extras);
}
