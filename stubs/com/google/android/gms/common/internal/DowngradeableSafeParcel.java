// Stand-in for Play services' DowngradeableSafeParcel (play-services-basement): only the lock
// ParcelCreator takes.
package com.google.android.gms.common.internal;

public abstract class DowngradeableSafeParcel {
    public static final Object LOCK = new Object();
}
