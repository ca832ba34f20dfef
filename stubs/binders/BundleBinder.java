// Stand-in for a Play Games parcel of a Bundle and a binder (what looks like
// PopupLocationInfoParcelable), as app.creators.ParcelCreator (kind 17) reads it. Fields by
// SafeParcel id.
package binders;

import android.os.Bundle;
import android.os.IBinder;

public class BundleBinder {
    public final Bundle field1;
    public final IBinder field2;

    public BundleBinder(Bundle field1, IBinder field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
