package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

/**
 * Reads the {@code firebase_data_collection_default_enabled} setting, first from
 * {@link SharedPreferences} and otherwise from the application's {@link PackageManager}
 * metadata. Defaults to enabled.
 */
public final class DataCollectionDefaults {
  public final boolean dataCollectionEnabled;

  public DataCollectionDefaults(Context rawContext, String persistenceKey) {
    // Device-protected storage, so the setting can be read before the user unlocks the device.
    Context context = Build.VERSION.SDK_INT < 24 ? rawContext : rawContext.createDeviceProtectedStorageContext();

    SharedPreferences firebasePreferences;
    // The preferences file is named per persistenceKey, so each key keeps its own stored setting.
    firebasePreferences =
        context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

    boolean enabled = true;
    // A stored preference wins over manifest metadata. contains() is needed because getBoolean's
    // default cannot tell an absent key from true.
    if (firebasePreferences.contains("firebase_data_collection_default_enabled")) {
      enabled = firebasePreferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // A null package manager, null info, missing key or NameNotFoundException all leave the
      // default true.
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null) {
            BaseBundle metadata = applicationInfo.metaData;
            if (metadata != null && metadata.containsKey("firebase_data_collection_default_enabled")) {
              enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // This shouldn't happen since it's this application's package name.
      }
    }
    dataCollectionEnabled = enabled;
  }
}
