// Stand-in for Firebase analytics: the registrar's component factory body, which gives a connector that does nothing.
package com.google.firebase.analytics.connector.internal;

import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    public static AnalyticsConnector createAnalyticsConnector(ComponentContainer container) {
        Log.d("AnalyticsConnector", "analytics connector stand-in created");
        return new AnalyticsConnector() { };
    }
}
