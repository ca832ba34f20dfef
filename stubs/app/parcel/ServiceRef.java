// Stand-in for Mobile Ads' AdErrorParcel (play-services-ads), field 3 of ActionRequest. Its creator
// is not in this code: the creator keeps none of its fields (SafeParcelReader moves past the field
// itself).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceRef {
    public static final Parcelable.Creator<ServiceRef> CREATOR = new Parcelable.Creator<ServiceRef>() {
        @Override
        public ServiceRef createFromParcel(Parcel in) {
            return new ServiceRef();
        }

        @Override
        public ServiceRef[] newArray(int size) {
            return new ServiceRef[size];
        }
    };
}
