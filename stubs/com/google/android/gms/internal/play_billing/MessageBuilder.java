// Stand-in for Play Billing's protobuf-lite message builder, as the merged tasks.ThreadTask uses
// it: message is the message being built, copyOnWrite() readies it for a write, build() builds.
package com.google.android.gms.internal.play_billing;

public class MessageBuilder {
    public Object message;
    private boolean built;

    public MessageBuilder(Object message) {
        this.message = message;
    }

    /** Before a write: a message that build() has handed out is copied, so it stays as built. */
    public void copyOnWrite() {
        if (built) {
            message = message instanceof BillingFailure
                    ? ((BillingFailure) message).clone()
                    : ((BillingLogEntry) message).clone();
            built = false;
        }
    }

    public Object build() {
        built = true;
        return message;
    }
}
