// Stand-in for Firebase analytics' "crash" event handler of the analytics connector, as named in
// analytics.AnalyticsEventForwarder: the listener its events go to.
package dao;

import events.AnalyticsConnectorListener;

public class CrashEventHandler {
    public AnalyticsConnectorListener listener;
}
