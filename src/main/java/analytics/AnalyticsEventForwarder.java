/*
 * Listener that routes measurement events to one of two handlers chosen by eventType. It sends
 * each handler's listener a small bundle through onMessageTriggered and drops any event that
 * doesn't meet that path's rule.
 */
package analytics;

import android.os.Bundle;

import naming.NameMapper;

import measurement.EventNames;
import measurement.EventListener;

import records.ClxEventHandler;

import dao.CrashEventHandler;

public final class AnalyticsEventForwarder implements EventListener {
    /**
     * 0 selects the ClxEventHandler path and any other value the CrashEventHandler path; target
     * must be of the matching type or the cast fails.
     */
    public final int eventType;
    public final Object target;

    public AnalyticsEventForwarder(int eventType, Object target) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        // Type 0: target is a ClxEventHandler. Only names in its set are forwarded, under "events" with
        // dispatch code 2.
        switch (eventType) {
            case 0:
                ClxEventHandler clxHandler = (ClxEventHandler) this.target;
                if (clxHandler.eventNames.contains(name)) {
                    Bundle eventBundle = new Bundle();
                    // Looks the name up in the source-to-target name tables; when there is no
                    // mapping (null), the original name is sent.
                    String mappedName = NameMapper.map(name, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);

                    if (mappedName != null) {
                        name = mappedName;
                    }

                    eventBundle.putString("events", name);

                    clxHandler.listener.onMessageTriggered(2, eventBundle);
                    return;
                }
                return;
            default:
                // Other types: target is a CrashEventHandler. Only events with an origin and a
                // name outside RESERVED_EVENTS are sent, with code 3.
                if (origin != null) {
                    if (!AnalyticsEvents.RESERVED_EVENTS.contains(name)) {
                        CrashEventHandler crashHandler = (CrashEventHandler) this.target;
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("name", name);
                        eventBundle.putLong("timestampInMillis", timestamp);
                        // The incoming parameter bundle is nested whole under "params".
                        eventBundle.putBundle("params", bundle);
                        crashHandler.listener.onMessageTriggered(3, eventBundle);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
