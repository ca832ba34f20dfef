package billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import com.briteren.android.cards.billing.BillingDataSource;

/**
 * The app's view of the "remove_ads" purchase.
 */
public final class BillingState {
    public BillingDataSource billingDataSource;
    /** True once remove_ads is bought. */
    public LiveData<Boolean> removeAdsState;

    public void purchaseRemoveAds(Activity activity) {
        billingDataSource.launchBillingFlow(activity, "remove_ads");
    }
}
