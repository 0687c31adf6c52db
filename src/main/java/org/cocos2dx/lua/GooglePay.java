/*
 * Runs Google Play in-app purchases for Lua. initSdk builds a BillingClient tied to
 * purchasesUpdatedListener and connects. startPay queries the product's details, then openPay
 * launches the purchase screen with the player and recharge ids attached. Purchase results come
 * back in the listener, which sends {"token", "productID", "ret":"1"} to Lua for each purchased,
 * unacknowledged purchase. queryHistory sends the same message for purchases that already exist.
 * onConsumeAsync consumes a token. mLuaFuncID holds a single Lua callback, and sendLua releases it
 * after the first message. So when several purchases match, only the first one reaches Lua.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {
    private static GooglePay mInstance = null;
    private String TAG = "cocos";
    private BillingClient mBillingClient = null;//支付客户端
    String mPlayerID = "";
    String mRechargeID = "";
    int mLuaFuncID = -1;

    private Activity mActivity = null;

    //回调接口（支付结果回调监听器）
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // A result with no purchases sends nothing to Lua, whatever the response code.
            if (purchases == null || purchases.size() == 0)
                return;
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                // State 1 is Purchase.PurchaseState.PURCHASED. Pending purchases and ones already
                // acknowledged are skipped.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", purchase.getPurchaseToken());
                        // Only the first product id of a purchase is reported.
                        jsonObject.put("productID",  purchase.getProducts().get(0));
                        jsonObject.put("ret", "1");
                        sendLua(jsonObject.toString());
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public static GooglePay getInstance() {
        if (mInstance == null) {
            mInstance = new GooglePay();
        }
        return mInstance;
    }

    /**
     * After endConnection, isReady is false until a new connection is made.
     */
    public void onDestroy() {
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    /**
     * A null activity is ignored, and the client stays null. enablePendingPurchases is set because
     * the library's builder requires it.
     */
    public void initSdk( Activity activity ) {
        if (activity == null) {
            return;
        }
        mActivity = activity;
        //创建客户端
        mBillingClient = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build();
        startConn();
    }

    //检测客户端连接成功
    private boolean isReady() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    //连接Google Play
    private void startConn() {
        // Skips the call when already connected. The client must already have been built by
        // initSdk.
        if (isReady()) {
            return;
        }

        // Both outcomes are only logged. A lost connection is reopened only when startPay later
        // finds the client not ready.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
                    Log.e(TAG, "连接成功，可以开始操作了~~~");
                } else {
                    Log.e(TAG, billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "连接失败,试调用 startConn 重新建立连接");
            }
        });
    }

    /**
     * When the client is not ready, it starts a reconnect and at once reports "ret":"2" with an
     * empty token and productID. If the product query fails or finds nothing, no message is sent.
     */
    public void startPay(String productID, String playerID, String rechargeID, int luaFuncID) {
        mPlayerID = playerID;
        mRechargeID = rechargeID;
        mLuaFuncID = luaFuncID;
        if (!isReady()) {
            try {
                startConn();
                Log.e("cocos", "startPay productID1111111 ");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", "");
                jsonObject.put("productID", "");
                jsonObject.put("ret", "2");
                sendLua(jsonObject.toString());
            } catch(JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        //1.创建支付产品对象集合
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        //2.添加一条在Google Play创建的支付产品ID
        products.add(QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productID).setProductType(BillingClient.ProductType.INAPP).build());
        //3.查询参数
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        //4.调用精确查询，获取产品详细数据
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, list) -> {
            //5.查询成功，拿到产品详细数据
            if (billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
                //6.拉起支付
                openPay(list.get(0));
            }
        });
    }

    private void openPay(ProductDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build();

        productDetailsParamsList.add(productDetailsParams);

        //拉起支付界面
        //传入上面查询到的产品详情对象productDetails、想要透传的自定义参数等
        //结果数据在上面创建的监听器中处理
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(mPlayerID)  // 透传玩家id
            .setObfuscatedProfileId(mRechargeID)// 透传充值id
            .build();

        // The launch result is only logged. The actual purchase outcome arrives in
        // purchasesUpdatedListener.
        BillingResult responseCode = mBillingClient.launchBillingFlow(mActivity, billingFlowParams);

        if (responseCode.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            Log.e("cocos","成功换起");
        } else if (responseCode.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e("cocos","用户取消购买了");
        } else {
            Log.e("cocos","出现了其他错误");
        }
    }

    /**
     * Consuming a token lets the same product be bought again. It is skipped silently when the
     * client is not connected, and the consume result is not reported.
     */
    public void onConsumeAsync(String purchaseToken) {
        if (!isReady()) return;
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ConsumeResponseListener consumeResponseListener = (billingResult1, purchaseToken1) -> {
            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                //消耗成功
            } else {
                //消耗失败
            }
        };
        mBillingClient.consumeAsync(consumeParams,consumeResponseListener);
    }

    /**
     * Needs a client built by initSdk. It applies the same filter and message as
     * purchasesUpdatedListener, so the same one-message-per-id rule applies.
     */
    public void queryHistory(int luaFuncID){
        mLuaFuncID = luaFuncID;
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        mBillingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list == null || list.size() == 0)
                    return;
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("token", purchase.getPurchaseToken());
                            jsonObject.put("productID", purchase.getProducts().get(0));
                            jsonObject.put("ret", "1");
                            sendLua(jsonObject.toString());
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Calls the stored Lua function once on the GL thread, releases it, and clears the id to -1,
     * so any further message for this request is dropped.
     */
    private void sendLua(final String eval) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mLuaFuncID >= 0) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaFuncID, eval);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFuncID);
                        mLuaFuncID = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
