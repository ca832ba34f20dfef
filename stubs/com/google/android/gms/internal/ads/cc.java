// Stand-in for a Mobile Ads internal wrapper of a bc client (obfuscated cc), as named in the
// merged tasks.ThreadTask.
package com.google.android.gms.internal.ads;

public class cc {
    public final bc client;

    public cc(bc client) {
        this.client = client;
    }
}
