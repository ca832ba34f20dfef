// Stand-in for a Mobile Ads internal client (obfuscated bc), as named in the merged
// tasks.ThreadTask: it keeps the context and id it is made for. Ads load nothing here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class bc {
    public final Context context;
    public final String id;
    public final boolean flag;

    public bc(Context context, String id, boolean flag) {
        this.context = context;
        this.id = id;
        this.flag = flag;
    }

    /** The static set-up step run before a client is made; the stand-in has none. */
    public static void t(Context context, boolean flag) {
    }
}
