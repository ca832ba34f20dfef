// Stand-in for a measurement parcel (what looks like EventParams), as app.creators.ParcelCreator
// (kind 20) reads it. Fields by SafeParcel id.
package records;

import android.os.Bundle;
import android.os.Parcelable;

import app.creators.ParcelCreator;

public class ExtrasHolder {
    public static final Parcelable.Creator<ExtrasHolder> CREATOR = new ParcelCreator(20);

    public final Bundle field2;

    public ExtrasHolder(Bundle field2) {
        this.field2 = field2;
    }
}
