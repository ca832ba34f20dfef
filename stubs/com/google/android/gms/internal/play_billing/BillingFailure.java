// Stand-in for Play Billing's protobuf-lite log message of a failure reason, as the merged
// tasks.ThreadTask builds it, with its setters.
package com.google.android.gms.internal.play_billing;

/**
 * Static setters write the public fields directly; newBuilder wraps an empty instance, and clone
 * copies fields shallowly.
 */
public class BillingFailure implements Cloneable {
    public int responseCode;
    public String debugMessage;
    public int reason;
    public String details;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new BillingFailure());
    }

    public static void setResponseCode(BillingFailure message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void setDebugMessage(BillingFailure message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void setReason(BillingFailure message, int reason) {
        message.reason = reason;
    }

    public static void setDetails(BillingFailure message, String details) {
        message.details = details;
    }

    @Override
    public BillingFailure clone() {
        try {
            return (BillingFailure) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
