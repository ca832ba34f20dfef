// Stand-in for Drive's DriveId (bundled in play-services-games), as app.creators.ParcelCreator
// (kind 6) reads it. Fields by SafeParcel id.
package com.google.android.gms.drive;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class DriveId {
    public static final Parcelable.Creator<DriveId> CREATOR = new ParcelCreator(6);

    public final int field5;
    public final long field3;
    public final long field4;
    public final String field2;

    public DriveId(int field5, long field3, long field4, String field2) {
        this.field5 = field5;
        this.field3 = field3;
        this.field4 = field4;
        this.field2 = field2;
    }
}
