// Stand-in for Play services' ConnectionResult (play-services-basement), as both merged creators
// read it and ParcelCreator (kind 0) builds it.
package app.creators;

import android.app.PendingIntent;
import android.os.Parcelable;

public class ConnectionResult {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new ParcelCreator(0);

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
