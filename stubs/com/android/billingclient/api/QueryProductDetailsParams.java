/* Stand-in for Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.List;

/**
 * Play Billing rejects an empty product list and products of mixed types. This stub keeps any
 * list, including null. Product.build() accepts a missing id or type, where Play Billing throws.
 */
public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    /** A builder. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products;

        /** Sets the products. */
        public Builder setProductList(List<Product> products) {
            this.products = products;
            return this;
        }

        /** Builds. */
        public QueryProductDetailsParams build() {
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
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            /** Sets the product id. */
            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /** Sets the product type. */
            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /** Builds. */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
