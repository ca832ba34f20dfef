// Stand-in for a measurement internal wrapper (obfuscated x6_2), as named in the merged
// tasks.ThreadTask: it keeps the source it wraps.
package com.google.android.gms.internal.measurement;

public class x6_2 {
    public final Object source;

    public x6_2(Object source) {
        this.source = source;
    }
}
