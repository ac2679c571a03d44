/*
 * Drives the single GoogleBillingUtil against the billing client created at launch and checks the
 * answers AppActivity logs through MyLog, plus the subscription count that StatsReporter logs.
 * Each test starts from a fresh launch via GameLaunch, and pay() stands in for the store by
 * calling the client's update listener directly.
 */
package com.android.vending.billing;

import static org.cocos2dx.cpp.GameLaunch.get;
import static org.cocos2dx.cpp.GameLaunch.launch;
import static org.cocos2dx.cpp.GameLaunch.logs;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingUtilTest {
    private static final String INAPP = "YOUR_INAPP_PRODUCT_ID";
    private static final String SUBS = "YOUR_SUBS_PRODUCT_ID";
    private AppActivity activity;
    private GoogleBillingUtil billing;

    @Before
    public void start() {
        activity = launch().get();
        billing = GoogleBillingUtil.getInstance();
    }

    @Test
    public void buyingAnUnknownItemFailsAndAKnownOneIsAnsweredUnpaid() {
        // An id with no loaded details is answered at once with -200, while the known in-app id
        // reaches the client and returns code 1 without payment.
        billing.purchaseInApp(activity, "unknown");
        billing.purchaseInApp(activity, INAPP);
        assertEquals(Arrays.asList("onPurchaseFail -200", "onPurchaseFail 1"), purchaseEvents());
    }

    @Test
    public void subscribingPassesTheOfferTokenAndIsAnsweredUnpaid() {
        // The in-app id counts as unknown for a subscription purchase, so it gets the same -200 as
        // a wholly unknown id.
        billing.purchaseSubs(activity, INAPP);
        billing.purchaseSubs(activity, SUBS);
        assertEquals(Arrays.asList("onPurchaseFail -200", "onPurchaseFail 1"), purchaseEvents());
    }

    @Test
    public void paidItemIsConsumedAndPaidUnacknowledgedSubscriptionIsAcknowledged() {
        // Only one success is expected after these two purchases; the unacknowledged subscription
        // that follows brings the second.
        pay(INAPP, false);
        pay(SUBS, true);
        assertEquals(Collections.singletonList("onPurchaseSuccess"), purchaseEvents());
        pay(SUBS, false);
        assertEquals(Arrays.asList("onPurchaseSuccess", "onPurchaseSuccess"), purchaseEvents());
    }

    @Test
    public void subscriptionCountIsReportedAsMinus200WhenThereAreNone() {
        // With no subscriptions owned, the count handed to StatsReporter is -200, not 0.
        billing.getPurchasesSizeSubs();
        assertEquals(Collections.singletonList("subscriptions -200"), logs("StatsReporter"));
    }

    /** Test code alone plays the paying store: it hands the client's listener a purchase. */
    private void pay(String productId, boolean acknowledged) {
        // Both fields are private, so they are read by reflection; this requires the client to
        // have been created during launch.
        BillingClient client = (BillingClient) get(billing, "billingClient");
        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) get(client, "purchasesUpdatedListener");
        listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), Collections.singletonList(
                new Purchase(Collections.singletonList(productId), Purchase.PurchaseState.PURCHASED, "token", acknowledged)));
    }

    private List<String> purchaseEvents() {
        List<String> events = logs("MyLog");
        // Keeps only the purchase callbacks, dropping the ad lines that MyLog also carries.
        events.removeIf(message -> !message.startsWith("onPurchase"));
        return events;
    }
}
