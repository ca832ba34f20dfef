// Stand-in for an unidentified Mobile Ads parcel, as MultiParcelCreator (kind 9) reads it.
// Fields by SafeParcel id.
package app.values;

public class CountedValue {
    public final String field1;
    public final int field2;

    public CountedValue(String field1, int field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
