/* Stand-in for Play Billing (not served here), under the one-letter names that the code calls. */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** A builder. */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        /** Sets the purchaseToken. */
        public Builder a(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** Builds. */
        public AcknowledgePurchaseParams a() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
