// Stand-in for Play Games' PlayerLevel (play-services-games), as app.creators.ParcelCreator (kind
// 14) reads it. Fields by SafeParcel id.
package player;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class PlayerLevel {
    public static final Parcelable.Creator<PlayerLevel> CREATOR = new ParcelCreator(14);

    public final int field1;
    public final long field2;
    public final long field3;

    public PlayerLevel(int field1, long field2, long field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }
}
