// Stand-in for Firebase analytics' "crash" event handler of the analytics connector, as named in
// analytics.AnalyticsEventForwarder: the listener its events go to.
package dao;

import events.EventQuery;

public class CrashEventHandler {
    public EventQuery eventQuery;
}
