// Stand-in for Play Billing's log-entry factory, as named in the merged tasks.ThreadTask.
package billing;

import com.google.android.gms.internal.play_billing.BillingLogEntry;
import com.google.android.gms.internal.play_billing.MessageBuilder;

public final class BillingLogs {
    /** The version of the log format the stand-in writes. */
    public static final int version = 1;

    /** An entry of the given type with no failure reason. */
    public static BillingLogEntry createEvent(int type) {
        MessageBuilder builder = BillingLogEntry.newBuilder();
        builder.copyOnWrite();
        BillingLogEntry.setType((BillingLogEntry) builder.message, type);
        return (BillingLogEntry) builder.build();
    }
}
