// Stand-in for a Play Games parcel (what looks like PlayerRelationshipInfoEntity), as
// app.creators.ParcelCreator (kind 16) reads it. Fields by SafeParcel id.
package player;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class LabelInfo {
    public static final Parcelable.Creator<LabelInfo> CREATOR = new ParcelCreator(16);

    public final String field2;
    public final int field1;
    public final String field3;
    public final String field4;

    public LabelInfo(String field2, int field1, String field3, String field4) {
        this.field2 = field2;
        this.field1 = field1;
        this.field3 = field3;
        this.field4 = field4;
    }
}
