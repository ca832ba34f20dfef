// Stand-in for an auth parcel (what looks like IdToken), as MultiParcelCreator (kind 11) reads it.
// Fields by SafeParcel id.
package app.tokens;

public class TokenPair {
    public final String field1;
    public final String field2;

    public TokenPair(String field1, String field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
