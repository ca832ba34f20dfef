// Stand-in for Play services' DataHolder (play-services-base),
// as MultiParcelCreator (kind 20) reads it.
// The creator fills in D (column index by name), H (first row of each window) and I (row count).
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public class DataHolder {
    public final int versionCode;
    public final String[] C;
    public Bundle D;
    public final CursorWindow[] E;
    public final int statusCode;
    public final Bundle metadata;
    public int[] H;
    public int I;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode,
            Bundle metadata) {
        this.versionCode = versionCode;
        this.C = columns;
        this.E = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }
}
