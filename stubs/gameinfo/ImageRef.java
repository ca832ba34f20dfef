// Stand-in for a Play Games parcel (what looks like MostRecentGameInfoEntity), as
// app.creators.ParcelCreator (kind 7) reads it. Fields by SafeParcel id.
package gameinfo;

import android.net.Uri;
import android.os.Parcelable;

import app.creators.ParcelCreator;

public class ImageRef {
    public static final Parcelable.Creator<ImageRef> CREATOR = new ParcelCreator(7);

    public final String field1;
    public final String field2;
    public final long field3;
    public final Uri field4;
    public final Uri field5;
    public final Uri field6;

    public ImageRef(String field1, String field2, long field3, Uri field4, Uri field5, Uri field6) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }
}
