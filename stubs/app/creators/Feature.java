// Stand-in for Play services' Feature (play-services-basement), as both merged creators read it
// and ParcelCreator (kind 1) builds it.
package app.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.StateText;

public class Feature implements Parcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new ParcelCreator(1);

    public final String name;
    public final int oldVersion;
    public final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Fields 1 to 3, as ParcelCreator (kind 1) reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = StateText.beginField(out, 0x4f45);
        StateText.writeString(out, 1, name);
        StateText.writeHeader(out, 2, 4);
        out.writeInt(oldVersion);
        StateText.writeHeader(out, 3, 8);
        out.writeLong(version);
        StateText.finishField(out, start);
    }
}
