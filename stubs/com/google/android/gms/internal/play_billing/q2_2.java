// Stand-in for Play Billing's protobuf-lite log message of a failure reason (obfuscated q2_2), as
// named in the merged tasks.ThreadTask, with its setters.
package com.google.android.gms.internal.play_billing;

public class q2_2 implements Cloneable {
    public int responseCode;
    public String debugMessage;
    public int reason;
    public String details;

    public static l0_2 r() {
        return new l0_2(new q2_2());
    }

    public static void n(q2_2 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void o(q2_2 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void q(q2_2 message, int reason) {
        message.reason = reason;
    }

    public static void p(q2_2 message, String details) {
        message.details = details;
    }

    @Override
    public q2_2 clone() {
        try {
            return (q2_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
