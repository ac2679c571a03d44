/*
 * Wraps one Google Play BillingClient to fetch product details for the products listed in
 * SkuConfig.skus, launch purchase flows for them, and finish the purchases the client reports. The
 * constructor splits the configured products into an in-app query list and a subscription query
 * list. init builds the client and connects; when setup succeeds it queries both detail lists and
 * the in-app purchases. purchaseInApp and purchaseSubs search the detail lists that
 * MyProductDetailsResponseListener fills asynchronously, so they find nothing until those queries
 * return. Purchase updates pass through handlePurchase to a consume or acknowledge call, and
 * results go to the single static OnPurchaseFinishedListener.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuInfo;
import com.google.common.collect.ImmutableList;
import com.fennotor.a.StatsReporter;
import com.fennotor.c.SkuConfig;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";
    private static final boolean IS_DEBUG = false;
    /**
     * The instance is created when the class is first loaded, and its constructor reads
     * SkuConfig.skus, so that list must already be filled by then.
     */
    private static final GoogleBillingUtil mGoogleBillingUtil = new GoogleBillingUtil();

    /**
     * Sized once from SkuConfig.skus. setInAppSKUS fills it so that each slot holds the product id
     * at the same index, whatever that product's type.
     */
    private String[] inAppSKUS = new String[SkuConfig.skus.size()];
    /**
     * Immutable copies of InappList and SubList, taken at the end of setInAppSKUS; queryInventory
     * passes one of them as the product list of each detail query.
     */
    private ImmutableList<QueryProductDetailsParams.Product> InappDetailsList;
    private ImmutableList<QueryProductDetailsParams.Product> SubDetailsList;

    private List<QueryProductDetailsParams.Product> InappList = new ArrayList<>();
    private List<QueryProductDetailsParams.Product> SubList = new ArrayList<>();

    /**
     * Each successful detail query of the matching type replaces these lists whole rather than
     * adding to them. They start empty, so a purchase attempted before any result arrives fails
     * with -200.
     */
    private List<ProductDetails> skuInappDetailsList = new ArrayList<>();
    private List<ProductDetails> skuSubDetailsList = new ArrayList<>();

    /**
     * Static and shared by every caller. The purchase-update listener in init returns at once
     * while this is null.
     */
    private static OnPurchaseFinishedListener mOnPurchaseFinishedListener;

    private BillingClient billingClient;

    /**
     * Read only by the purchase-update listener. When false, a successful purchase is neither
     * consumed nor acknowledged, and no callback fires.
     */
    private boolean isAutoConsumeAsync = true;//自动消耗
    /**
     * Set right after the detail queries are sent, not when their results arrive.
     */
    private boolean isInitFinish = false;//是否初始化完毕
    public static final String BILLING_TYPE_INAPP = "inapp";
    public static final String BILLING_TYPE_SUBS = "subs";

    private GoogleBillingUtil() {
        setInAppSKUS();
    }

    public static GoogleBillingUtil getInstance() {
        return mGoogleBillingUtil;
    }


    /**
     * The lists are not cleared first, so a second call adds the same products to InappList and
     * SubList again. An entry whose type matches neither constant stays out of both query lists
     * but still has its id written to inAppSKUS.
     */
    public void setInAppSKUS() {
        for (int i = 0; i < SkuConfig.skus.size(); i++) {
            if (SkuConfig.skus.get(i).getType() == BILLING_TYPE_INAPP) {
                InappList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(SkuConfig.skus.get(i).getProductId()).setProductType(BILLING_TYPE_INAPP).build());
            } else if (SkuConfig.skus.get(i).getType() == BILLING_TYPE_SUBS) {
                SubList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(SkuConfig.skus.get(i).getProductId()).setProductType(BILLING_TYPE_SUBS).build());
            }
            inAppSKUS[i] = SkuConfig.skus.get(i).getProductId();
        }
        InappDetailsList = ImmutableList.<QueryProductDetailsParams.Product>builder().addAll(InappList).build();
        SubDetailsList = ImmutableList.<QueryProductDetailsParams.Product>builder().addAll(SubList).build();

    }

    /**
     * Must run before the purchase and query methods, because they use billingClient. The queries
     * start only after setup reports OK; a failed setup leaves them unrun until startConnection
     * succeeds.
     */
    public void init(Activity activity) {
        billingClient = BillingClient.newBuilder(activity).setListener((billingResult, purchases) -> {
            //购买失败或者没有结果时，返回购买失败
            if (mOnPurchaseFinishedListener == null) return;
            // Only an OK result with a non-null list reaches handlePurchase. Every other result,
            // such as a user cancel, or an OK result whose list is null, goes to onPurchaseFail
            // with the library's response code.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                //消耗
                if (isAutoConsumeAsync) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
            } else {
                mOnPurchaseFinishedListener.onPurchaseFail(billingResult.getResponseCode());
            }
        }).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("初始化成功:mBillingClient==null");

                    // The client is ready at this point, so executeServiceRequest runs both detail
                    // queries at once.
                    queryInventoryInApp();
                    queryInventorySubs();
                    queryPurchasesInApp();
                    isInitFinish = true;
                }
            }


            @Override
            public void onBillingServiceDisconnected() {

            }
        });


    }

    /**
     * Only the first product id of the purchase is used, and its type comes from getSkuType. A
     * product missing from SkuConfig.skus gets a null type and the purchase is ignored.
     * onPurchaseSuccess fires only when the library confirms the consume or the acknowledge with
     * OK, so an already acknowledged subscription gets no callback.
     */
    private void handlePurchase(Purchase purchase) {
        String productId = purchase.getProducts().get(0);
        // Logs at error level on every purchase, whatever IS_DEBUG is set to.
        Log.e("----handlePurchase", purchase.toString());
        if (productId != null) {
            String billingType = getSkuType(productId);
            if (billingType != null) {
                if (billingType.equals(BILLING_TYPE_INAPP)) {
                    //消耗型商品处理，仅处理已完成付款的订单
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        consumeAsync(purchase.getPurchaseToken());
                    }
                } else if (billingType.equals(BILLING_TYPE_SUBS)) {
                    // 已购买但尚未确认的订阅需要确认
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                                new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            mOnPurchaseFinishedListener.onPurchaseSuccess();
                                        }
                                    }

                                };
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                    }
                }
            }
        }
    }



    /**
     * 连接GooglePlay服务
     */
    public boolean startConnection() {
        // Returns true only when the client is already connected. A false result means either
        // there is no client or a reconnect has just started; callers such as
        // executeServiceRequest then drop their request.
        if (billingClient == null) {
            log("初始化失败:mBillingClient==null");
            return false;
        }

        if (!billingClient.isReady()) {

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // After a reconnect only the two detail queries run again; the in-app
                        // purchase query from init is not repeated.
                        queryInventoryInApp();
                        queryInventorySubs();
                        isInitFinish = true;
                    }
                }


                @Override
                public void onBillingServiceDisconnected() {
                }
            });
            return false;
        }
        return true;

    }

    /**
     * 消耗指定购买凭证对应的商品
     */
    public void consumeAsync(String purchaseToken) {
        // Without a client the token is dropped silently.
        if (billingClient == null) {
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        // Consuming a one-time product lets it be bought again; the result arrives in
        // MyConsumeResponseListener.
        billingClient.consumeAsync(consumeParams, new MyConsumeResponseListener());
    }


    /**
     * 消耗型商品处理请求回调
     */
    private class MyConsumeResponseListener implements ConsumeResponseListener {

        @Override
        public void onConsumeResponse(BillingResult billingResult, String s) {
            // A non-OK consume result produces no callback at all.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                mOnPurchaseFinishedListener.onPurchaseSuccess();
            }
        }
    }


    /**
     * 查询商品的回调
     */
    private class MyProductDetailsResponseListener implements ProductDetailsResponseListener {

        /**
         * Decides which cached details list this response replaces.
         */
        private String skuType;

        public MyProductDetailsResponseListener(String skuType) {

            this.skuType = skuType;
        }

        @Override
        public void onProductDetailsResponse(BillingResult billingResult,
                                             List<ProductDetails> list) {
            // A failed or null response leaves the earlier cached list as it was.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                if (skuType == BILLING_TYPE_INAPP) {
                    skuInappDetailsList = list;
                } else if (skuType == BILLING_TYPE_SUBS)
                    skuSubDetailsList = list;
            }
        }
    }

    /**
     * 内购
     */
    public void purchaseInApp(Activity activity, String skuId) {

        ProductDetails skuDetails = null;


        // The scan does not stop at the first match, so when ids repeat the last match wins.
        for (ProductDetails temp : skuInappDetailsList) {
            if (skuId.equals(temp.getProductId())) {
                skuDetails = temp;
            }
        }

        // Reports -200 when the id is not in the cached details, for example when the detail query
        // has not returned yet.
        if (skuDetails == null) {
            if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseFail(-200);
            }
            return;
        }
        // Each flow carries exactly one product.
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(skuDetails)

                                .build()
                );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        // The result arrives later in the purchase-update listener set up in init, not here.
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * 订阅商品
     */
    public void purchaseSubs(Activity activity, String skuId) {

        ProductDetails skuDetails = null;

        for (ProductDetails temp : skuSubDetailsList) {
            if (skuId.equals(temp.getProductId())) {
                skuDetails = temp;
            }
        }

        if (skuDetails == null) {
            if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseFail(-200);
            }
            return;
        }
        // The product details must include at least one subscription offer; the first offer's
        // token is always the one used.
        String offerToken = skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetails)
                                .setOfferToken(offerToken)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);

    }


    /**
     * Returns nothing. The subscription count is reported only from inside the query callback in
     * queryPurchases.
     */
    public void getPurchasesSizeSubs() {
        queryPurchasesSubs();
    }

    /**
     * 查询内购库存清单(订阅型)
     */
    public void queryInventorySubs() {
        queryInventory(BILLING_TYPE_SUBS);
    }

    public List<Purchase> queryPurchasesInApp() {
        return queryPurchases(BILLING_TYPE_INAPP);
    }

    public List<Purchase> queryPurchasesSubs() {
        return queryPurchases(BILLING_TYPE_SUBS);
    }

    /**
     * 查询谷歌商品历史订单
     */
    private List<Purchase> queryPurchases(String skuType) {
        // Always returns null in this code; results are handled only inside the callback.
        if (billingClient == null) {
            return null;
        }

        // When the client is not ready it starts a reconnect, and this query is not run again once
        // the reconnect finishes.
        if (!billingClient.isReady()) {
            startConnection();
        } else {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(), (billingResult, list) -> {
                        // Only subscription results are acted on: the purchase count goes to
                        // StatsReporter, and -200 is reported when the list is empty.
                        if (skuType == BILLING_TYPE_SUBS) {
                            if (list.size() > 0) {
                                StatsReporter.report(list.size());
                            } else {
                                StatsReporter.report(-200);
                            }
                        }

                    }
            );

        }

        return null;
    }

    /**
     * 查询谷歌商品内购的库存清单
     */
    public void queryInventoryInApp() {
        queryInventory(BILLING_TYPE_INAPP);
    }

    /**
     * Any type other than BILLING_TYPE_INAPP takes the subscription product list.
     */
    private void queryInventory(String skuType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                QueryProductDetailsParams queryProductDetailsParams =
                        skuType == BILLING_TYPE_INAPP ? QueryProductDetailsParams.newBuilder()
                                .setProductList(InappDetailsList)
                                .build()
                                :
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(SubDetailsList)
                                        .build();

                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new MyProductDetailsResponseListener(skuType));
            }
        });

    }

    /**
     * Runs the request synchronously when the client is connected. Otherwise startConnection
     * begins a reconnect and the request is dropped.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (startConnection()) {
            runnable.run();
        }
    }

    private static void log(String message) {
        // IS_DEBUG is a false constant, so these messages are never written.
        if (IS_DEBUG) {
            Log.d(TAG, message);
        }
    }

    /**
     * Scans every configured product and keeps the last matching type; returns null when the id is
     * not configured.
     */
    private String getSkuType(String skuId) {
        String skuType = null;
        for (int i = 0; i < SkuConfig.skus.size(); i++) {
            if (SkuConfig.skus.get(i).getProductId().equals(skuId)) {
                skuType = SkuConfig.skus.get(i).getType();
            }
        }
        return skuType;

    }

    /**
     * 内购支付回调
     */
    public void setOnPurchaseFinishedListener(OnPurchaseFinishedListener onPurchaseFinishedListener) {
        // Replaces the one static listener, so the last listener set receives every result.
        mOnPurchaseFinishedListener = onPurchaseFinishedListener;
    }

    /**
     * 内购支付回调接口
     */
    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess();

        void onPurchaseError();

        /**
         * Receives either a library response code or -200 for a product missing from the cached
         * details.
         */
        void onPurchaseFail(int responseCode);
    }

    /**
     * 内购查询回调接口
     */
    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<SkuInfo> productIdList);

        void onQueryError();

        void onQueryFail(int responseCode);
    }

}
