// Stand-in for Play Billing's protobuf-lite log entry, as the merged tasks.ThreadTask builds it: its
// type and, for a failure, the reason.
package com.google.android.gms.internal.play_billing;

public class BillingLogEntry implements Cloneable {
    public BillingFailure reason;
    public int type;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new BillingLogEntry());
    }

    public static void setReason(BillingLogEntry entry, BillingFailure reason) {
        entry.reason = reason;
    }

    public static void setType(BillingLogEntry entry, int type) {
        entry.type = type;
    }

    @Override
    public BillingLogEntry clone() {
        try {
            return (BillingLogEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
