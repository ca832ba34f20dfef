// Stand-in for an unidentified Play services parcel holding one Bundle, as
// app.creators.ParcelCreator (kind 19) reads it. Fields by SafeParcel id.
package records;

import android.os.Bundle;

public class BundleHolder {
    public final Bundle field1;

    public BundleHolder(Bundle field1) {
        this.field1 = field1;
    }
}
