/*
 * Opens links in WhatsApp or Telegram, and shares text to WhatsApp, by limiting each intent to
 * that app's package. If a link cannot be opened in the app, it falls back to
 * Cocos2dxHelper.openURL. Text sharing has no fallback. All three methods need the Activity stored
 * by init.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JumpApp {
    /* 上下文 */
    private static Activity sActivity;

    public static void init( Activity activity ) {
        sActivity = activity;
    }

    /**
     * 用 whatsApp 打开指定 URL，失败时改用 openURL 打开
     * @param url 指定URL
     * @param callback 回调luaFunc
     */
    public static void openWhatsApp( String url, int callback ) {
        try {
            Log.e("cocos",url);
            Log.e("cocos","111111111");
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setPackage("com.whatsapp");
            // If the app is not installed, startActivity throws ActivityNotFoundException. The
            // catch block then opens the URL with the default handler.
            sActivity.startActivity(i);
        } catch (Exception e) {
            Log.e("cocos","22222222222");
            e.printStackTrace();
            Cocos2dxHelper.openURL(url);
        }
    }

    /**
     * 分享文本
     * */
    public static void shareToWhatsApp( String shareTxt, int callback ) {
        // If the share fails, the error is only logged, and no other app is offered.
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, shareTxt);
            i.setType("text/plain");
            i.setPackage("com.whatsapp");
            sActivity.startActivity(i);
        } catch (Exception e) {
            Log.e("cocos","22222222222");
            e.printStackTrace();
        }
    }

    /**
     * 用 Telegram 打开指定 URL，失败时改用 openURL 打开
     * @param url 指定URL
     * @param callback 回调luaFunc
     */
    public static void openTelegram(String url, int callback) {
        // The same pattern as openWhatsApp, limited to the Telegram package, with the same
        // fallback to openURL.
        try {
            Log.e("cocos",url);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setPackage("org.telegram.messenger");
            sActivity.startActivity(i);
        } catch (Exception e) {
            Log.e("cocos","22222222222");
            Cocos2dxHelper.openURL(url);
        }
    }
}
