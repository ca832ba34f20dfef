package billing;

import androidx.arch.core.util.Function;

import com.android.billingclient.api.Purchase;

/**
 * A product's purchase state to whether the product is owned.
 */
public final class EntitlementBlock implements Function<Integer, Boolean> {
    @Override
    public Boolean apply(Integer purchaseState) {
        return purchaseState != null && purchaseState == Purchase.PurchaseState.PURCHASED;
    }
}
