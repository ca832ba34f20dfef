// Stand-in for Play services' BinderWrapper (play-services-basement), as MultiParcelCreator (kind
// 26) builds it: a plain parcel of one binder.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;

public class BinderWrapper {
    public final IBinder binder;

    public BinderWrapper(Parcel in) {
        binder = in.readStrongBinder();
    }
}
