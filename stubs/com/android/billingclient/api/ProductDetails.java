/* Stand-in for Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    static final String SUBS = "subs";
    final String productId;
    final String productType;
    private final List<SubscriptionOfferDetails> offers;

    /**
     * Play Billing fills details from the store's reply. This stub gives each subscription one
     * offer, whose token is the product id after "offer-", and an in-app product a null offer
     * list.
     */
    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        this.offers = SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId))
                : null;
    }

    /** The product id. */
    public String getProductId() {
        return productId;
    }

    /** The subscription offers; null for an in-app product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        /** The offer token. */
        public String getOfferToken() {
            return offerToken;
        }
    }
}
