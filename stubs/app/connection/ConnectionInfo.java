// Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable (play-services-auth),
// as MultiParcelCreator (kind 13) reads it.
package app.connection;

import android.os.Bundle;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ConnectionInfo {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new MultiParcelCreator(13);

    public final int versionCode;
    public final int type;
    public final Bundle bundle;

    public ConnectionInfo(int versionCode, int type, Bundle bundle) {
        this.versionCode = versionCode;
        this.type = type;
        this.bundle = bundle;
    }
}
