/* Stand-in for Play Billing (not served here). */
package com.android.billingclient.api;

/**
 * Play Billing throws when no product type was set, but this stub builds with null.
 */
public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    /** A builder. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        /** Sets the productType. */
        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /** Builds. */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
