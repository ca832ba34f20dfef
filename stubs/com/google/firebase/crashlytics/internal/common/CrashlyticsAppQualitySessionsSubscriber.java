// Stand-in for Firebase Crashlytics: the sessions subscriber handed to the report store; it holds nothing.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsAppQualitySessionsSubscriber {
}
