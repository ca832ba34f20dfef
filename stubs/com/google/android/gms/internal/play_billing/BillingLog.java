// Stand-in for Play Billing's internal helper, as the merged tasks.ThreadTask uses it: the
// processor count and its verbose log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class BillingLog {
    public static final int PROCESSORS = Runtime.getRuntime().availableProcessors();

    public static void verbose(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }
}
