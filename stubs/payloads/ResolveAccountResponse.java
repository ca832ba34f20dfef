// Stand-in for Play services' ResolveAccountResponse (play-services-basement), as ParcelCreator
// reads it and MultiParcelCreator (kind 24) builds it. Fields by SafeParcel id.
package payloads;

import android.os.IBinder;
import android.os.Parcelable;

import app.creators.ConnectionResult;
import app.parcel.MultiParcelCreator;

public class ResolveAccountResponse {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new MultiParcelCreator(24);

    public final int field1;
    public final IBinder field2;
    public final ConnectionResult field3;
    public final boolean field4;
    public final boolean field5;

    public ResolveAccountResponse(int field1, IBinder field2, ConnectionResult field3, boolean field4,
            boolean field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
