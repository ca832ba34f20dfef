// Stand-in for Play services' DataHolder (play-services-base),
// as MultiParcelCreator (kind 20) reads it.
// The creator fills in columnIndices (column index by name), windowRowOffsets (first row of each
// window) and rowCount.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public class DataHolder {
    public final int versionCode;
    public final String[] columns;
    public Bundle columnIndices;
    public final CursorWindow[] windows;
    public final int statusCode;
    public final Bundle metadata;
    public int[] windowRowOffsets;
    public int rowCount;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode,
            Bundle metadata) {
        this.versionCode = versionCode;
        this.columns = columns;
        this.windows = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }
}
