/* Stand-in for Play Billing (not served here), under the one-letter names that the code calls. */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    /** A builder. */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        /** Sets the productType. */
        public Builder a(String productType) {
            this.productType = productType;
            return this;
        }

        /** Builds. */
        public QueryPurchasesParams a() {
            return new QueryPurchasesParams(productType);
        }
    }
}
