// Stand-in for a measurement parcel (what looks like EventParcel), as app.creators.ParcelCreator
// (kind 21) reads it. Fields by SafeParcel id.
package records;

import android.os.Parcelable;

import app.creators.ParcelCreator;

public class TimedRef {
    public static final Parcelable.Creator<TimedRef> CREATOR = new ParcelCreator(21);

    public final String field2;
    public final ExtrasHolder field3;
    public final String field4;
    public final long field5;

    public TimedRef(String field2, ExtrasHolder field3, String field4, long field5) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
