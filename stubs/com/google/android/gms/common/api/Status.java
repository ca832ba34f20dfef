// Stand-in for Play services' Status (play-services-basement),
// as MultiParcelCreator (kind 19) reads it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.creators.ActionInfo;

public class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ActionInfo connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent,
            ActionInfo connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
