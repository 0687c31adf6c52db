/*
 * Launches AppActivity under Robolectric, then checks what AdjustHelper reports. It checks the
 * install's Adjust adid, which DeviceHelper also gives as the device ID. It checks the full
 * attribution string and single attribution fields, and that tracked events reach the "Adjust"
 * log. Each test launches first, because onCreate is where AdjustHelper's SDK is set going.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustHelperTest {
    @Test
    public void deviceIdAndAttributionAreWhatAdjustStored() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Before any attribution arrives, the adid is set and is not the "unknown" fallback.
        // getAttribution still gives "unknown", and a field lookup gives "".
        assertNotEquals("unknown", AdjustHelper.getAdid());
        assertEquals(Adjust.getAdid(), AdjustHelper.getAdid());
        assertEquals(Adjust.getAdid(), DeviceHelper.getDeviceID());
        assertEquals("unknown", AdjustHelper.getAttribution());
        assertEquals("", AdjustHelper.getAttributionByIndex("network"));

        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.adid = Adjust.getAdid();
        // attributionChanged plays the ad network's answer. A field left null (costAmount,
        // clickLabel) reads as "", and so does a key that names no field.
        Adjust.attributionChanged(attribution);
        assertEquals(attribution.toString(), AdjustHelper.getAttribution());
        assertEquals("Organic", AdjustHelper.getAttributionByIndex("network"));
        assertEquals("", AdjustHelper.getAttributionByIndex("costAmount"));
        assertEquals("", AdjustHelper.getAttributionByIndex("clickLabel"));
        assertEquals("", AdjustHelper.getAttributionByIndex("noSuchKey"));
        // After costAmount is set to the Double 1.5 and sent again, the lookup reads it back as
        // the text "1.5".
        attribution.costAmount = 1.5;
        Adjust.attributionChanged(attribution);
        assertEquals("1.5", AdjustHelper.getAttributionByIndex("costAmount"));
    }

    @Test
    public void eventsReachAdjustWithTheirRevenue() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AdjustHelper.trackEvent("abc123", 0);
        AdjustHelper.setRevenue("rev456", 4.99, "USD");
        // The two log lines come in call order. trackEvent with 0 logs the bare token. setRevenue
        // adds " revenue 4.99 USD".
        assertEquals("event abc123", ShadowLog.getLogsForTag("Adjust").get(0).msg);
        assertEquals("event rev456 revenue 4.99 USD", ShadowLog.getLogsForTag("Adjust").get(1).msg);
    }
}
