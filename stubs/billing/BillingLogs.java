// Stand-in for Play Billing's log-entry factory, as named in the merged tasks.ThreadTask.
package billing;

import com.google.android.gms.internal.play_billing.k2_2;
import com.google.android.gms.internal.play_billing.l0_2;

public final class BillingLogs {
    /** The version of the log format the stand-in writes. */
    public static final int version = 1;

    /** An entry of the given type with no failure reason. */
    public static k2_2 createEvent(int type) {
        l0_2 builder = k2_2.q();
        builder.c();
        k2_2.p((k2_2) builder.C, type);
        return (k2_2) builder.a();
    }
}
