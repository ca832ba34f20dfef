// Stand-in for Firebase analytics' "clx" event handler of the analytics connector, as named in
// analytics.AnalyticsEventForwarder: the event names it forwards and the listener they go to.
package records;

import events.AnalyticsConnectorListener;

import java.util.Set;

public class ClxEventHandler {
    public Set<String> eventNames;
    public AnalyticsConnectorListener listener;
}
