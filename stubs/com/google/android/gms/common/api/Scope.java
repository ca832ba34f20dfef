// Stand-in for Play services' Scope (play-services-basement),
// as MultiParcelCreator (kind 18) reads it.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

import com.google.android.gms.internal.play_billing.StateText;

/**
 * This stub has no Scope(String) constructor and no getScopeUri(), both of which the Play services
 * class offers, and its fields are public.
 */
public class Scope implements Parcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new MultiParcelCreator(18);

    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Fields 1 and 2, as MultiParcelCreator (kind 18) reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = StateText.beginField(out, 0x4f45);
        StateText.writeHeader(out, 1, 4);
        out.writeInt(versionCode);
        StateText.writeString(out, 2, scopeUri);
        StateText.finishField(out, start);
    }
}
