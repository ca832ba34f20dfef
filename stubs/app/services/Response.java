// Stand-in for a play-services-basement internal parcel (common.internal.zzk),
// as MultiParcelCreator (kind 27) reads it. The creator sets the fields.
package app.services;

import android.os.Bundle;

import app.creators.Feature;

public class Response {
    public Bundle extras;
    public Feature[] features;
    public int value;
    public ConnectionTelemetryConfiguration config;
}
