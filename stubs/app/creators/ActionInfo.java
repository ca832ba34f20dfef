// Stand-in for Play services' ConnectionResult (play-services-basement), under the merged name
// both merged creators read and ParcelCreator (kind 0) builds.
package app.creators;

import android.app.PendingIntent;
import android.os.Parcelable;

public class ActionInfo {
    public static final Parcelable.Creator<ActionInfo> CREATOR = new ParcelCreator(0);

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ActionInfo(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
