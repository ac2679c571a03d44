package com.android.billingclient.api;

/**
 * One of the app's products: a() is its product id, b() its billing type.
 */
public class SkuInfo {
    private final String productId;
    private final String type;

    public SkuInfo(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }

    public String a() {
        return productId;
    }

    public String b() {
        return type;
    }
}
