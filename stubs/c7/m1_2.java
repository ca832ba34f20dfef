// Stand-in for Play services' SafeParcelReader under the merged name app.creators.ParcelCreator
// uses: each member hands on to app.safeparcel.SafeParcelReader.
package c7;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class m1_2 {
    public static int v(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int r(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long s(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static boolean p(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static String f(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static ArrayList<String> h(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static Bundle c(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static IBinder q(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static <T> T e(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static int t(Parcel parcel, int header) {
        return SafeParcelReader.readSize(parcel, header);
    }

    public static void u(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void k(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void z(Parcel parcel, int size, int required) {
        SafeParcelReader.checkSize(parcel, size, required);
    }
}
