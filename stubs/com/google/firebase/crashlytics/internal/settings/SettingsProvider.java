// Stand-in for Firebase Crashlytics: the settings source, with only the members the app's copies use.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
    Settings getSettingsSync();
}
