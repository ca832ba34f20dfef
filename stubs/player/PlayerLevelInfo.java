// Stand-in for Play Games' PlayerLevelInfo (play-services-games), as app.creators.ParcelCreator
// (kind 15) reads it. Fields by SafeParcel id.
package player;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class PlayerLevelInfo {
    public static final Parcelable.Creator<PlayerLevelInfo> CREATOR = new ParcelCreator(15);

    public final long field1;
    public final long field2;
    public final PlayerLevel field3;
    public final PlayerLevel field4;

    public PlayerLevelInfo(long field1, long field2, PlayerLevel field3, PlayerLevel field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
