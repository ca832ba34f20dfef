// Stand-in for Google Play Billing (com.android.billingclient).
package com.android.billingclient.api;

/**
 * The debug message is always empty here.
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return "";
    }
}
