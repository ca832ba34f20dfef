// Stand-in for an unidentified Mobile Ads parcel, as MultiParcelCreator (kind 4) reads it.
// Fields by SafeParcel id.
package app.parcel;

public class IntegerHolder {
    public final int field2;

    public IntegerHolder(int field2) {
        this.field2 = field2;
    }
}
