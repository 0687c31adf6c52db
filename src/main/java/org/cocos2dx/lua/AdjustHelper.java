/*
 * Connects the Lua game layer to the Adjust attribution SDK. initSdk configures and starts the
 * SDK. Several callbacks, plus one direct read at startup, copy the latest attribution into static
 * state that every caller shares. The adid and the full attribution string sit in volatile statics
 * read by getAdid and getAttribution. Each attribution field is also stored under its own key in a
 * synchronized map, read by getAttributionByIndex. Until an attribution is found, the two getters
 * return "unknown" and the map lookup returns "". trackEvent and setRevenue send events through
 * the started SDK.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdjustHelper {
    /**
     * Created lazily by getInstance. The instance has no fields of its own, because all of the
     * state it updates is static.
     */
    private static AdjustHelper mInstance = null;

    /**
     * These are written from SDK callbacks and read by the static getters. volatile makes each
     * write visible to any reading thread without a lock.
     */
    private static volatile String mAdid = "unknown";
    private static volatile String mAttribution = "unknown";

    /**
     * Each put or get is atomic on its own. The twelve puts in attribution2Map are not one unit,
     * so a reader can see fields from two different attributions mixed together.
     */
    private static Map<String, String> mAttributionMap = Collections.synchronizedMap(new HashMap<String, String>());

    public static AdjustHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AdjustHelper();
        }
        return mInstance;
    }

    /**
     * Every listener is set on the config before Adjust.onCreate, because the SDK takes the config
     * at start. Attribution is then captured along four routes: attribution changes, session
     * success, the Google ad id callback, and the direct read at the end.
     */
    public void initSdk( final Activity activity ) {
        String yourAppToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(activity, yourAppToken, environment);

        config.setLogLevel(LogLevel.ERROR);

        // The adid is refreshed even when attribution is null, but the string and the map only
        // change when an attribution arrives.
        config.setOnAttributionChangedListener( attribution -> {
            Log.e("example","Attribution callback called!");
            mAdid = Adjust.getAdid();
            if (attribution != null) {
                mAttribution = attribution.toString();
                attribution2Map(attribution);
            }

        });

        config.setOnEventTrackingSucceededListener(eventSuccess -> Log.e("example","Event success callback called!"));

        config.setOnEventTrackingFailedListener(eventFailure -> Log.e("example", "Event failure callback called!"));

        // Session success carries no attribution here, so it is pulled from the SDK again. A later
        // session can then fill in state that was still "unknown".
        config.setOnSessionTrackingSucceededListener(sessionSuccess -> {
            Log.e("example","Session success callback called!");
            mAdid = Adjust.getAdid();
            AdjustAttribution attribution = Adjust.getAttribution();
            if (attribution != null) {
                mAttribution = attribution.toString();
                attribution2Map(attribution);
            }
        });

        config.setOnSessionTrackingFailedListener(sessionFailure -> Log.e("example", "Session failure callback called!"));

        // Returns true for every deferred deep link, leaving the SDK to launch it.
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.e("example", "Deferred deep link callback called!");
                return true;
            }
        });

        // Events are buffered and may be sent while the app is in the background, so trackEvent
        // returns before anything is delivered.
        config.setSendInBackground(true);
        config.setEventBufferingEnabled(true);
        Adjust.onCreate(config);
        
        // This path takes the adid from the attribution object rather than from Adjust.getAdid().
        Adjust.getGoogleAdId(activity, googleAdId -> {
            Log.e("example","getGoogleAdId");
            AdjustAttribution attribution = Adjust.getAttribution();
            if (attribution != null) {
                Log.e("example","Adjust.getAttribution();2222222222");
                mAttribution = attribution.toString();
                attribution2Map(attribution);

                mAdid =  attribution.adid;
            }
        });

        // A synchronous read right after start. If the SDK already holds an attribution, the
        // getters work at once; otherwise they keep their defaults until a callback fires.
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution != null) {
            Log.e("example","Adjust.getAttribution();1111111111");
            mAttribution = attribution.toString();
            attribution2Map(attribution);

            mAdid =  attribution.adid;
        }
    }

    public static String getAdid() {
        return mAdid;
    }
    public static String getAttribution() {
        return mAttribution;
    }

    /**
     * Sends a plain event with no revenue; setRevenue is the variant that attaches an amount and a
     * currency.
     */
    public static void trackEvent( String eventToken, int luaFuncID ) {
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
    }

    /**
     * The amount is taken in the given currency code. For example, setRevenue(token, 0.99, "USD")
     * records 0.99 USD against that event token.
     */
    public static void setRevenue( String eventToken, double amount, String currency ) {
        AdjustEvent event = new AdjustEvent(eventToken);

        // 添加收益数据
        event.setRevenue(amount, currency);

        // 记录事件，包含支付或价值相关数据
        Adjust.trackEvent(event);
    }

    /**
     * Returns "" for any key never stored or stored without a value, including every key before
     * the first attribution arrives.
     */
    public static String getAttributionByIndex(String key) {
        String value = mAttributionMap.get(key);
        if (value != null) {
            return value;
        }
        return "";
    }

    /**
     * Copies twelve fields under fixed keys, overwriting the previous attribution's values.
     * costAmount is the only field converted: it becomes its string form, or "" when null. The
     * other fields are stored as given, and a null among them reads back as "".
     */
    private void attribution2Map(AdjustAttribution attribution ) {
        mAttributionMap.put( "trackerToken" , attribution.trackerToken);// 跟踪令牌
        mAttributionMap.put( "trackerName",attribution.trackerName);// 跟踪名称
        mAttributionMap.put( "network",attribution.network);// 所属网络
        mAttributionMap.put( "campaign",attribution.campaign); // 所属广告系列
        mAttributionMap.put( "adgroup",attribution.adgroup); // 广告组
        mAttributionMap.put( "creative",attribution.creative); // 所属数字媒体
        mAttributionMap.put( "clickLabel",attribution.clickLabel); // 点击标签
        mAttributionMap.put( "adid",attribution.adid); // 广告ID
        mAttributionMap.put( "costType",attribution.costType); // 成本类型
        mAttributionMap.put( "costAmount",attribution.costAmount != null ? attribution.costAmount.toString() : ""); // 成本金额
        mAttributionMap.put( "costCurrency",attribution.costCurrency); // 默认货币
        mAttributionMap.put( "fbInstallReferrer",attribution.fbInstallReferrer);  // 脸书安装引荐来源网址
    }
}
