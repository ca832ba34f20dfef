// Stand-in for a sign-in internal parcel (signin.internal.zak), as app.creators.ParcelCreator (kind
// 28) reads it. Fields by SafeParcel id.
package results;

import app.creators.ConnectionResult;
import payloads.ResolveAccountResponse;

public class CompositeResult {
    public final int field1;
    public final ConnectionResult field2;
    public final ResolveAccountResponse field3;

    public CompositeResult(int field1, ConnectionResult field2, ResolveAccountResponse field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }
}
