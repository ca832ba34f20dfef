// Stand-in for a sign-in internal parcel (signin.internal.zaa), as app.creators.ParcelCreator (kind
// 25) reads it. Fields by SafeParcel id.
package results;

import android.content.Intent;

public class IntentResult {
    public final int field1;
    public final int field2;
    public final Intent field3;

    public IntentResult(int field1, int field2, Intent field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }
}
