// Stand-in for Mobile Ads' VersionInfoParcel (play-services-ads), as MultiParcelCreator (kind 8)
// reads it. Fields by SafeParcel id.
package app.toggles;

import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class VersionInfoParcel {
    public static final Parcelable.Creator<VersionInfoParcel> CREATOR = new MultiParcelCreator(8);

    public final String field2;
    public final int field3;
    public final int field4;
    public final boolean field5;
    public final boolean field6;

    public VersionInfoParcel(String field2, int field3, int field4, boolean field5, boolean field6) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }
}
