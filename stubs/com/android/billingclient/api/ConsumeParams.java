/* Stand-in for Play Billing (not served here). */
package com.android.billingclient.api;

/**
 * Play Billing's builder throws when no purchase token was set, but this stub builds with a null
 * token.
 */
public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** A builder. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        /** Sets the purchaseToken. */
        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** Builds. */
        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
