// Stand-in for the Adjust SDK, an ad-attribution service that is not rebuilt here. onCreate starts
// it for one config: the install gets an adid of its own and its session counts as tracked.
// Events go to the Android log under the tag "Adjust". Attribution comes only from the ad network,
// so only a test's call to attributionChanged sets it.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static AdjustConfig sConfig;
    private static String sAdid;
    private static String sGoogleAdId;
    private static AdjustAttribution sAttribution;

    public static void onCreate(AdjustConfig config) {
        sConfig = config;
        if (sAdid == null) {
            sAdid = UUID.randomUUID().toString().replace("-", "");
        }
        if (config.onSessionTrackingSucceededListener != null) {
            config.onSessionTrackingSucceededListener.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess());
        }
    }

    public static String getAdid() {
        return sAdid;
    }

    public static AdjustAttribution getAttribution() {
        return sAttribution;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
        if (sGoogleAdId == null) {
            sGoogleAdId = UUID.randomUUID().toString();
        }
        listener.onGoogleAdIdRead(sGoogleAdId);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.eventToken
            + (event.revenue != null ? " revenue " + event.revenue + " " + event.currency : ""));
        if (sConfig != null && sConfig.onEventTrackingSucceededListener != null) {
            sConfig.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(new AdjustEventSuccess());
        }
    }

    /** What the service does when the ad network sends this install's attribution. */
    public static void attributionChanged(AdjustAttribution attribution) {
        sAttribution = attribution;
        if (sConfig != null && sConfig.onAttributionChangedListener != null) {
            sConfig.onAttributionChangedListener.onAttributionChanged(attribution);
        }
    }
}
