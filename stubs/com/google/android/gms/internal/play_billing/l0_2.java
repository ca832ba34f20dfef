// Stand-in for Play Billing's protobuf-lite message builder (obfuscated l0_2), as named in the
// merged tasks.ThreadTask: C is the message being built, c() readies it for a write, a() builds.
package com.google.android.gms.internal.play_billing;

public class l0_2 {
    public Object C;
    private boolean built;

    public l0_2(Object message) {
        C = message;
    }

    /** Before a write: a message that a() already handed out is copied, so it stays as built. */
    public void c() {
        if (built) {
            C = C instanceof q2_2 ? ((q2_2) C).clone() : ((k2_2) C).clone();
            built = false;
        }
    }

    public Object a() {
        built = true;
        return C;
    }
}
