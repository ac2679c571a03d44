/* Stand-in for Play Billing (not served here). */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The response code. */
    public int getResponseCode() {
        return responseCode;
    }
}
