// Stand-in for Google Play services base (play-services-base).
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SIGN_IN_REQUIRED = 4;
}
