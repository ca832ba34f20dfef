// Stand-in for Firebase Crashlytics: the settings values that the app's copies read.
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
    public final SessionData sessionData;

    public Settings(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public static class SessionData {
        public final int maxCustomExceptionEvents;

        public SessionData(int maxCustomExceptionEvents) {
            this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        }
    }
}
