// Stand-in for Play Billing's service connection of BillingClientImpl, as named in the merged
// tasks.ThreadTask: its lock, its client and the set-up result it was given.
package billing;

public class BillingServiceConnection {
    public final Object lock = new Object();
    public BillingHelper client;
    public BillingOutcome result;

    public void deliverResult(BillingOutcome outcome) {
        synchronized (lock) {
            result = outcome;
        }
    }
}
