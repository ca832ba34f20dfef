// Stand-in for a play-services-basement internal parcel (common.internal.zzk),
// as MultiParcelCreator (kind 27) reads it. The creator sets the fields.
package app.services;

import android.os.Bundle;

import app.creators.Descriptor;

public class Response {
    public Bundle extras;
    public Descriptor[] features;
    public int value;
    public FlagsConfiguration config;
}
