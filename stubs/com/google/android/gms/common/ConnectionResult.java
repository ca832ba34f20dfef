// Stand-in for Google Play services base (play-services-base).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
