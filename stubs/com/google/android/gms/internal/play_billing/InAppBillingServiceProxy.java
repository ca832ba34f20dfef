// Stand-in for Play Billing's IInAppBillingService proxy, as the merged tasks.ThreadTask calls it:
// it writes the calls into Parcels and sends them to the service's binder.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppBillingServiceProxy {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;

    public final IBinder remote;

    public InAppBillingServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /** A request Parcel headed with the service's interface token. */
    public Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the request as call code and gives the reply; the request is recycled. */
    public Parcel transact(Parcel data, int code) throws RemoteException {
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
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams)
            throws RemoteException {
        Parcel data = obtainRequest();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        if (extraParams == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            extraParams.writeToParcel(data, 0);
        }
        Parcel reply = transact(data, IS_BILLING_SUPPORTED_EXTRA_PARAMS);
        int responseCode = reply.readInt();
        reply.recycle();
        return responseCode;
    }
}
