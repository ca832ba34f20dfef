package com.google.android.gms.internal.ads;

import com.google.common.collect.ImmutableMap;

/**
 * Guava's ImmutableMap.Builder under the name the optimiser gave it, with its two members as
 * the code calls them: n = put, m = buildOrThrow.
 */
public final class rq1 extends ImmutableMap.Builder {
    public rq1(int expectedSize) {
    }

    public rq1 n(Object key, Object value) {
        put(key, value);
        return this;
    }

    public ImmutableMap m() {
        return buildOrThrow();
    }
}
