// Stand-in for a sign-in internal parcel (signin.internal.zai), as app.creators.ParcelCreator (kind
// 27) reads it. Fields by SafeParcel id.
package results;

import payloads.ResolveAccountRequest;

public class ResultWrapper {
    public final int field1;
    public final ResolveAccountRequest field2;

    public ResultWrapper(int field1, ResolveAccountRequest field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
