// Stand-in for Play Billing's BillingClientImpl state, as named in the merged tasks.ThreadTask:
// the service, the API levels it supports, the connection state, and its log (which only logs).
package billing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.BillingLogEntry;
import com.google.android.gms.internal.play_billing.InAppBillingServiceProxy;

public class BillingHelper {
    /** Told when set-up has finished. */
    public interface StateListener {
        void onSetupFinished(boolean supportsLevel21);
    }

    public Context context;
    public InAppBillingServiceProxy service;
    public int connectionState;
    public StateListener stateListener;
    public boolean subscriptionsSupported;
    public int inAppApiLevel;
    public boolean supportsLevel21;
    public boolean supportsLevel19;
    public boolean supportsLevel17;
    public boolean supportsLevel16;
    public boolean supportsLevel15;
    public boolean supportsLevel14;
    public boolean supportsLevel10;
    public boolean supportsLevel9;
    public boolean supportsLevel6;

    public void recordEvent(BillingLogEntry entry) {
        Log.d("BillingClient", "event " + entry.type);
    }

    public void recordFailure(BillingLogEntry entry) {
        Log.d("BillingClient", entry == null ? "failure" : "failure " + entry.type + ", reason "
                + (entry.reason == null ? "none" : entry.reason.reason));
    }
}
