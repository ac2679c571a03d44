/* Stand-in for Play Billing's client (not served here). The store answers unpaid: the connection
 * is set up at once, product details answer one entry per queried product (a subscription with one
 * offer), a launched flow reaches the purchases-updated listener as USER_CANCELED with no
 * purchases, a query of purchases finds none, and consume and acknowledge succeed. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** A builder for the given context. */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Whether the connection is set up. */
    public boolean isReady() {
        return ready;
    }

    /** Starts the connection. */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Queries product details. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /** Launches the billing flow; a subscription needs its offer token. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            if (ProductDetails.SUBS.equals(item.productDetails.productType) && item.offerToken == null) {
                return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
            }
        }
        purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Queries the purchases of one type. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), Collections.<Purchase>emptyList());
    }

    /** Consumes a purchase. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    /** Acknowledges a purchase. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /** Sets the purchases-updated listener. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /** Builds. */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
    }
}
