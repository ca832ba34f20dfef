// Stand-in for a Play Games parcel (what looks like VideoCapabilities), as
// app.creators.ParcelCreator (kind 10) reads it. Fields by SafeParcel id.
package arrays;

public class BooleanArrays {
    public final boolean field1;
    public final boolean field2;
    public final boolean field3;
    public final boolean[] field4;
    public final boolean[] field5;

    public BooleanArrays(boolean field1, boolean field2, boolean field3, boolean[] field4,
            boolean[] field5) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
