// Stand-in for Play Games' PlayerLevelInfo (play-services-games), as app.creators.ParcelCreator
// (kind 15) reads it. Fields by SafeParcel id.
package player;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class RangePair {
    public static final Parcelable.Creator<RangePair> CREATOR = new ParcelCreator(15);

    public final long field1;
    public final long field2;
    public final RangeInfo field3;
    public final RangeInfo field4;

    public RangePair(long field1, long field2, RangeInfo field3, RangeInfo field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
