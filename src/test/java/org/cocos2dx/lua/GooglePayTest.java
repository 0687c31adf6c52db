/*
 * Tests the purchase path of GooglePay. startPay opens a billing flow that is logged under
 * "Billing". The test pays that flow with BillingClient.payOpenFlow, and the purchase reaches Lua
 * as JSON with ret, productID and token. A product bought and not yet consumed opens no new flow,
 * and it is returned by queryHistory until its token is consumed. Each test consumes what it buys.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    /**
     * Counts flows opened so far. launchBillingFlow logs one "Billing" line per flow it opens and
     * none for a product still owned.
     */
    private static int flows() {
        return ShadowLog.getLogsForTag("Billing").size();
    }

    /** Buys productID for luaFuncID and returns what reached Lua. */
    private static JSONObject buy(String productID, int luaFuncID) throws Exception {
        // player7 and recharge9 reach the flow as its account and profile IDs, as the logged line
        // in aPaidPurchaseReachesLuaOnce shows.
        GooglePay.getInstance().startPay(productID, "player7", "recharge9", luaFuncID);
        BillingClient.payOpenFlow();
        return Lua.answers(luaFuncID).get(0);
    }

    @Test
    public void aPaidPurchaseReachesLuaOnce() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        GooglePay.getInstance().startPay("gems_100", "player7", "recharge9", 11);
        assertEquals("flow gems_100 account player7 profile recharge9",
            ShadowLog.getLogsForTag("Billing").get(0).msg);
        // Nothing reaches Lua until the flow is paid. Payment then answers once, with ret "1" (not
        // the luaFuncID 11) and a non-empty token.
        assertEquals(0, Lua.answers(11).size());
        BillingClient.payOpenFlow();
        assertEquals(1, Lua.answers(11).size());
        JSONObject bought = Lua.answers(11).get(0);
        assertEquals("1", bought.getString("ret"));
        assertEquals("gems_100", bought.getString("productID"));
        assertTrue(bought.getString("token").length() > 0);
        // Consuming the token leaves gems_100 free to buy again.
        GooglePay.getInstance().onConsumeAsync(bought.getString("token"));
    }

    @Test
    public void aConsumedPurchaseCanBeBoughtAgain() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        String token = buy("gems_500", 12).getString("token");
        // gems_500 is still owned, so this startPay opens no flow and the count stays 1. After the
        // consume, the next buy opens the second flow.
        GooglePay.getInstance().startPay("gems_500", "player7", "recharge9", 13);
        assertEquals(1, flows());
        GooglePay.getInstance().onConsumeAsync(token);
        GooglePay.getInstance().onConsumeAsync(buy("gems_500", 14).getString("token"));
        assertEquals(2, flows());
    }

    @Test
    public void ownedPurchasesAreRestoredUntilConsumed() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        String token = buy("vip", 15).getString("token");
        // A second launch inits GooglePay again, yet queryHistory still returns the unconsumed vip
        // purchase with its token. Once that token is consumed, queryHistory(17) sends Lua
        // nothing.
        Robolectric.buildActivity(AppActivity.class).setup();
        GooglePay.getInstance().queryHistory(16);
        assertEquals(token, Lua.answers(16).get(0).getString("token"));
        assertEquals("vip", Lua.answers(16).get(0).getString("productID"));
        GooglePay.getInstance().onConsumeAsync(token);
        GooglePay.getInstance().queryHistory(17);
        assertEquals(0, Lua.answers(17).size());
    }

    @Test
    public void afterOnDestroyStartPayAnswersNotConnected() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // destroy runs AppActivity.onDestroy, which calls GooglePay.onDestroy. startPay then
        // answers ret "2" with an empty token and productID, and it opens no flow.
        controller.destroy();
        GooglePay.getInstance().startPay("gems_100", "player7", "recharge9", 18);
        JSONObject answer = Lua.answers(18).get(0);
        assertEquals("2", answer.getString("ret"));
        assertEquals("", answer.getString("token"));
        assertEquals("", answer.getString("productID"));
        assertEquals(0, flows());
    }
}
