/* Stand-in for Play Billing (not served here), under the one-letter names that the code calls. */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    /** A builder. */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products;

        /** Sets the products. */
        public Builder a(List<Product> products) {
            this.products = products;
            return this;
        }

        /** Builds. */
        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /** A builder. */
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            /** Sets the product id. */
            public Builder a(String productId) {
                this.productId = productId;
                return this;
            }

            /** Sets the product type. */
            public Builder b(String productType) {
                this.productType = productType;
                return this;
            }

            /** Builds. */
            public Product a() {
                return new Product(productId, productType);
            }
        }
    }
}
