// Stand-in for Play services' Status (play-services-basement),
// as MultiParcelCreator (kind 19) reads it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.creators.ConnectionResult;

/**
 * This stub has no isSuccess() or getStatusCode(), both of which the Play services Status has.
 */
public class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionResult connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent,
            ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
