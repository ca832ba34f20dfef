// Stand-in for an unidentified parcelable whose creator R8 merged into ParcelCreator (any other
// kind): the creator reads its one value after building it.
package values;

import android.os.Parcel;

public class ValueParcel {
    public Integer value;

    public ValueParcel(Parcel in) {
    }
}
