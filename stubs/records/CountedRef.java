// Stand-in for an unidentified Play services parcel, as app.creators.ParcelCreator (kind 22) reads
// it. Fields by SafeParcel id.
package records;

public class CountedRef {
    public final String field1;
    public final int field3;
    public final long field2;

    public CountedRef(String field1, int field3, long field2) {
        this.field1 = field1;
        this.field3 = field3;
        this.field2 = field2;
    }
}
