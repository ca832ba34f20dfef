// Stand-in for Play Billing's BillingResult as a plain pair, as named in the merged
// tasks.ThreadTask.
package billing;

public class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
