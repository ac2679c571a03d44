/*
 * Lists the products that billing loads details for: one in-app item and one subscription.
 */
package com.fennotor.c;

import com.android.billingclient.api.SkuInfo;
import com.android.vending.billing.GoogleBillingUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The app's products.
 */
public class SkuConfig {
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing a product here throws
     * UnsupportedOperationException; only the literal entries can change.
     */
    public static final List<SkuInfo> skus = Arrays.asList(
            new SkuInfo("YOUR_INAPP_PRODUCT_ID", GoogleBillingUtil.BILLING_TYPE_INAPP),
            new SkuInfo("YOUR_SUBS_PRODUCT_ID", GoogleBillingUtil.BILLING_TYPE_SUBS));
}
