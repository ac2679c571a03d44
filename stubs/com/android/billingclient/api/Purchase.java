/* Stand-in for Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.List;

/**
 * Play Billing builds a Purchase from its JSON and signature, while this stub takes the fields
 * directly. PurchaseState here defines only PURCHASED.
 */
public final class Purchase {
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(List<String> products, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    /** The purchase state. */
    public int getPurchaseState() {
        return purchaseState;
    }

    /** The purchase token. */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The product ids. */
    public List<String> getProducts() {
        return products;
    }

    /** Whether it is acknowledged. */
    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase " + products + " state " + purchaseState + " token " + purchaseToken;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
