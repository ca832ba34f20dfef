// Stand-in for an unidentified Play services parcel, as MultiParcelCreator (kind 12) reads it.
// Fields by SafeParcel id.
package app.tokens;

public class TokenValue {
    public final String field1;
    public final int field2;

    public TokenValue(String field1, int field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
