/*
 * Connects to Play Billing when constructed and keeps, for each given product id, a LiveData of
 * its purchase state and the ProductDetails needed to buy it. startConnection calls back into
 * onBillingSetupFinished. When setup reports OK, that method asks for the details of every product
 * and for the purchases already owned. A successful purchase query first sets every product to 0
 * and then lets processPurchases overwrite the ones held. onPurchasesUpdated sends new purchases
 * through the same processPurchases path. launchBillingFlow can start a purchase only after the
 * details query has stored that product.
 */
package com.briteren.android.cards.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-app products and their purchase state, kept up to date from Play Billing. Each product's
 * state is a Purchase.PurchaseState value, 0 when it is not bought; it has no value until the
 * first query answers.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "BillingDataSource";

    public static volatile BillingDataSource instance;

    /**
     * Keys are fixed at construction to the products array; ids outside it are ignored by
     * processPurchases.
     */
    public final Map<String, MutableLiveData<Integer>> productStates = new HashMap<>();
    public final Map<String, ProductDetails> productDetails = new HashMap<>();
    public final String[] products;
    public final BillingClient billingClient;

    public BillingDataSource(Application application, String[] products) {
        this.products = products;
        for (String product : products) {
            // The LiveData starts with no value, so observers get nothing until the first purchase
            // query succeeds.
            productStates.put(product, new MutableLiveData<Integer>());
        }
        // This object is both the purchase listener and the connection listener, so store results
        // come back to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On failure neither query runs, so states stay unset and productDetails stays empty;
        // nothing here retries.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "billing setup failed: " + billingResult.getDebugMessage());
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String product : products) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product).setProductType(BillingClient.ProductType.INAPP).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(),
                (result, detailsList) -> {
                    // The response code is not checked; whatever list comes back is stored, keyed
                    // by product id.
                    for (ProductDetails details : detailsList) {
                        productDetails.put(details.getProductId(), details);
                    }
                });
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (String product : products) {
                            // Resetting every product to 0 first makes a product missing from the
                            // owned list read as not bought.
                            productStates.get(product).setValue(0);
                        }
                        processPurchases(purchases);
                    }
                });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs; nothing here reconnects.
        Log.w(TAG, "billing service disconnected");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result can still carry a null list, so both conditions are needed before
        // processing; cancelled or failed purchases only reach the log.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else {
            Log.i(TAG, "purchase not completed: " + billingResult.getResponseCode());
        }
    }

    private void processPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            for (String product : purchase.getProducts()) {
                // null when the purchase names a product outside this source's products.
                MutableLiveData<Integer> state = productStates.get(product);
                if (state != null) {
                    state.setValue(purchase.getPurchaseState());
                }
            }
        }
    }

    /**
     * Starts the store's purchase screen for a product. Nothing starts before its details are
     * known.
     */
    public void launchBillingFlow(Activity activity, String product) {
        ProductDetails details = productDetails.get(product);
        // Null until the details query has answered with this product, or when that query failed.
        if (details == null) {
            Log.w(TAG, "no details for " + product);
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .build();
        billingClient.launchBillingFlow(activity, params);
    }
}
