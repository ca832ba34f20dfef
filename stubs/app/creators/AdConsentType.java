// Stand-in for Play services' ConnectionResult under the second merged name ParcelCreator uses:
// the fields are app.creators.ActionInfo's.
package app.creators;

import android.app.PendingIntent;

public class AdConsentType extends ActionInfo {
    public AdConsentType(int versionCode, int statusCode, PendingIntent resolution,
            String message) {
        super(versionCode, statusCode, resolution, message);
    }
}
