// Stand-in for Play Billing's IInAppBillingService proxy (obfuscated h3_2), as named in the merged
// tasks.ThreadTask: it writes the calls into Parcels and sends them to the service's binder.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class h3_2 {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;

    public final IBinder remote;

    public h3_2(IBinder remote) {
        this.remote = remote;
    }

    /** A request Parcel headed with the service's interface token. */
    public Parcel B0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the request as call code and gives the reply; the request is recycled. */
    public Parcel l1(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** isBillingSupportedExtraParams: the service's response code for that API level and type. */
    public int c0(int apiVersion, String packageName, String type, Bundle extraParams)
            throws RemoteException {
        Parcel data = B0();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        if (extraParams == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            extraParams.writeToParcel(data, 0);
        }
        Parcel reply = l1(data, IS_BILLING_SUPPORTED_EXTRA_PARAMS);
        int responseCode = reply.readInt();
        reply.recycle();
        return responseCode;
    }
}
