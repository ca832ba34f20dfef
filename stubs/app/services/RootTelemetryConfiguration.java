// Stand-in for Play services' RootTelemetryConfiguration (play-services-basement),
// as MultiParcelCreator (kind 25) reads it. Fields by SafeParcel id.
package app.services;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class RootTelemetryConfiguration {
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new MultiParcelCreator(25);

    public final int field1;
    public final boolean field2;
    public final boolean field3;
    public final int field4;
    public final int field5;

    public RootTelemetryConfiguration(int field1, boolean field2, boolean field3, int field4, int field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
