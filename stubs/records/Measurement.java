// Stand-in for a measurement parcel (what looks like UserAttributeParcel), as
// app.creators.ParcelCreator (kind 23) reads it. Fields by SafeParcel id.
package records;

import android.os.Parcelable;

import app.creators.ParcelCreator;

/**
 * Immutable record of eight constructor-set values whose CREATOR is a ParcelCreator of kind 23;
 * the boxed Long, Float and Double fields can hold null.
 */
public class Measurement {
    public static final Parcelable.Creator<Measurement> CREATOR = new ParcelCreator(23);

    public final int field1;
    public final String field2;
    public final long field3;
    public final Long field4;
    public final Float field5;
    public final String field6;
    public final String field7;
    public final Double field8;

    public Measurement(int field1, String field2, long field3, Long field4, Float field5,
            String field6, String field7, Double field8) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }
}
