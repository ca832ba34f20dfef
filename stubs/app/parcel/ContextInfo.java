// Stand-in for an unidentified Mobile Ads parcel, field 19 of AdRequestParcel. Its creator
// is not in this code, so its fields are unknown: the creator keeps none (SafeParcelReader moves
// past the field itself).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ContextInfo {
    public static final Parcelable.Creator<ContextInfo> CREATOR = new Parcelable.Creator<ContextInfo>() {
        @Override
        public ContextInfo createFromParcel(Parcel in) {
            return new ContextInfo();
        }

        @Override
        public ContextInfo[] newArray(int size) {
            return new ContextInfo[size];
        }
    };
}
