// Stand-in for a Play Games parcel (what looks like CurrentPlayerInfoEntity), as
// app.creators.ParcelCreator (kind 11) reads it. Fields by SafeParcel id.
package player;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class IndexHolder {
    public static final Parcelable.Creator<IndexHolder> CREATOR = new ParcelCreator(11);

    public final int field1;

    public IndexHolder(int field1) {
        this.field1 = field1;
    }
}
