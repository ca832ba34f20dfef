// Stand-in for Play Billing's internal helper (obfuscated s_2), as named in the merged
// tasks.ThreadTask: its thread count and its debug log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class s_2 {
    public static final int a = Runtime.getRuntime().availableProcessors();

    public static void d(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }
}
