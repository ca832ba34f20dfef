// Stand-in for Play Billing's protobuf-lite log entry (obfuscated k2_2), as named in the merged
// tasks.ThreadTask: its type and, for a failure, the reason.
package com.google.android.gms.internal.play_billing;

public class k2_2 implements Cloneable {
    public q2_2 reason;
    public int type;

    public static l0_2 q() {
        return new l0_2(new k2_2());
    }

    public static void o(k2_2 entry, q2_2 reason) {
        entry.reason = reason;
    }

    public static void p(k2_2 entry, int type) {
        entry.type = type;
    }

    @Override
    public k2_2 clone() {
        try {
            return (k2_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
