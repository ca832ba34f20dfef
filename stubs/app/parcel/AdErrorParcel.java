// Stand-in for Mobile Ads' AdErrorParcel (play-services-ads), field 3 of ActionRequest. Its creator
// is not in this code: the creator keeps none of its fields (SafeParcelReader moves past the field
// itself).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class AdErrorParcel {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new Parcelable.Creator<AdErrorParcel>() {
        @Override
        public AdErrorParcel createFromParcel(Parcel in) {
            return new AdErrorParcel();
        }

        @Override
        public AdErrorParcel[] newArray(int size) {
            return new AdErrorParcel[size];
        }
    };
}
