// Stand-in for Firebase analytics' table of reserved event names (analytics connector), as read
// by analytics.AnalyticsEventForwarder. Analytics is not served, so the stand-in reserves none.
package analytics;

import keysets.KeySet;

public final class AnalyticsEvents {
    public static final KeySet RESERVED_EVENTS = new KeySet();
}
