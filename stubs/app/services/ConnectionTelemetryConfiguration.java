// Stand-in for Play services' ConnectionTelemetryConfiguration (play-services-basement),
// as MultiParcelCreator (kind 28) reads it.
// Fields by SafeParcel id.
package app.services;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

/**
 * Unlike the library class, not Parcelable: it holds read fields but cannot write itself.
 */
public class ConnectionTelemetryConfiguration {
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new MultiParcelCreator(28);

    public final RootTelemetryConfiguration field1;
    public final boolean field2;
    public final boolean field3;
    public final int[] field4;
    public final int field5;
    public final int[] field6;

    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration field1, boolean field2, boolean field3, int[] field4,
            int field5, int[] field6) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }
}
