// Stand-in for Play Billing's table of set results, as named in the merged tasks.ThreadTask.
package billing;

public final class BillingResults {
    public static final BillingOutcome SUCCESS = new BillingOutcome(0, "");
    public static final BillingOutcome FAILURE =
            new BillingOutcome(3, "Billing service unavailable on device.");
}
