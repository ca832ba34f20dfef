// Stand-in for Firebase analytics: the analytics connector; analytics only logs here, so it carries no calls.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
