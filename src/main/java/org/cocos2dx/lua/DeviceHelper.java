/*
 * Static helpers the Lua layer calls for device details: an identifier taken from Adjust,
 * clipboard write and read, and SIM presence. Every method except getDeviceID uses the Activity
 * stored by init, so init must run first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class DeviceHelper {
    /* 上下文 */
    private static Activity sActivity;

    public static void init( Activity activity ) {
        sActivity = activity;
    }

    /**
     * 获取设备ID（目前使用Adjust的adid）
     * @return 唯一标识字符串
     */
    public static String getDeviceID() {
        // Returns "unknown" until Adjust has reported an adid.
        return AdjustHelper.getAdid();
    }

    /**
     * 复制文本到粘贴板
     * @param text 文本内容
     * */
    public static void copyTextToClipboard( String text ) {
        try {
            Log.e("cocos","复制文本到剪切板 " + text);
            // The clipboard write is posted to the UI thread, so the method returns before the
            // copy happens. An exception thrown inside run is not caught by the surrounding try.
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    ClipboardManager clipboardManager = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
                }
            });
        } catch(Exception e) {}
    }

    /**
     * 读取粘贴板中的文本
     * @return 文本
     * */
    public static String getTextToClipboard(){
        try {
            ClipboardManager clipboardManager = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null)
            {
                ClipData clip = clipboardManager.getPrimaryClip();
                // An empty clipboard or an item with no text throws inside this try, and the
                // method returns "".
                return clip.getItemAt(0).getText().toString();
            }
        } catch(Exception e) {
            return "";
        }
        return "";
    }

    public static boolean hasSimCard() {
        TelephonyManager telephonyManager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN count as no SIM. Every other state, such as locked or not ready,
        // returns true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result?"有SIM卡":"无SIM卡");
        return result;
    }
}
