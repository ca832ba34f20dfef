// Stand-in for Firebase Crashlytics: the report model, with only the types the app's copies use.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {

    public abstract static class CustomAttribute {
        public abstract String getKey();

        public abstract String getValue();
    }

    public abstract static class Session {
        public abstract static class Event {
        }
    }
}
