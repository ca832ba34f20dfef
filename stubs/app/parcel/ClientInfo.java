// Stand-in for an unidentified Mobile Ads parcel, field 10 of AdRequestParcel. Its creator
// is not in this code, so its fields are unknown: the creator keeps none (SafeParcelReader moves
// past the field itself).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientInfo {
    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo();
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
