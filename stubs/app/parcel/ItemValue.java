// Stand-in for an unidentified Mobile Ads parcel, as MultiParcelCreator (kind 2) reads it.
// Fields by SafeParcel id.
package app.parcel;

public class ItemValue {
    public final int field1;
    public final int field2;
    public final long field4;
    public final String field3;

    public ItemValue(int field1, int field2, long field4, String field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field4 = field4;
        this.field3 = field3;
    }
}
