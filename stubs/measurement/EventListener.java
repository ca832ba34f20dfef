// Stand-in for measurement's AppMeasurementSdk.OnEventListener, in the argument order
// analytics.AnalyticsEventForwarder uses.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(long timestamp, Bundle bundle, String origin, String name);
}
