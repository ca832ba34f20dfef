// Stand-in for an unidentified Mobile Ads parcel, as MultiParcelCreator (kind 5) reads it.
// Fields by SafeParcel id.
package app.entries;

public class TextEntry {
    public final String field1;
    public final String field2;
    public final String field3;

    public TextEntry(String field1, String field2, String field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }
}
