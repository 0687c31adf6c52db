// Stand-in for the Google Play Billing Library, a billing service that is not rebuilt here. It is
// a store that nobody pays by himself: launchBillingFlow opens a purchase screen and keeps the flow
// (unless the product is owned and not yet consumed), and only a test's own call to payOpenFlow
// pays it. Owned purchases outlive the client, as the store's do. Listeners are answered at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final List<Purchase> sOwned = new ArrayList<>();
    private static BillingClient sFlowClient;
    private static String sFlowProductId;

    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * The context is ignored here; the real newBuilder keeps it for the connection.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Does nothing here. The real build() throws unless pending purchases are enabled and a
         * listener is set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Connects at once, always answers OK and never calls onBillingServiceDisconnected. The real
     * client connects to the Play Store service asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        mReady = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        mReady = false;
    }

    /**
     * Returns details for every requested ID. The real call returns only products set up in the
     * Play Console.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    /**
     * There is no isReady check here, unlike the real client, which answers SERVICE_DISCONNECTED
     * when not connected. No purchase screen is shown; the flow is only logged.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        for (Purchase purchase : sOwned) {
            if (purchase.getProducts().contains(productId)) {
                return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "already owned");
            }
        }
        sFlowClient = this;
        sFlowProductId = productId;
        Log.i("Billing", "flow " + sFlowProductId + " account " + params.obfuscatedAccountId
            + " profile " + params.obfuscatedProfileId);
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** What the store does when the user pays the open purchase screen. */
    public static void payOpenFlow() {
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), sFlowProductId);
        sOwned.add(purchase);
        BillingClient client = sFlowClient;
        sFlowClient = null;
        client.mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
            Collections.singletonList(purchase));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        for (Purchase purchase : sOwned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                sOwned.remove(purchase);
                listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
                return;
            }
        }
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "not owned"),
            params.purchaseToken);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(sOwned));
    }
}
