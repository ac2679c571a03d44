package com.android.billingclient.api;

/**
 * One of the app's products: its product id and billing type.
 */
public class SkuInfo {
    private final String productId;
    private final String type;

    public SkuInfo(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }
}
