/*
 * Checks that FaceBookSDK's login and share start a screen for a result. Once AppActivity passes
 * that result on through onActivityResult, they answer the Lua function whose ID they were given
 * with a JSON holding ret and info. Results are played back with Robolectric's receiveResult,
 * using chosen result codes and extras. AccessToken's current token is checked after login and
 * logout.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaceBookSDKTest {
    /**
     * Pops the next screen started for a result and feeds it resultCode and data. Returns the
     * single JSON answer logged for luaFuncID; a second answer for that ID fails the assertion.
     */
    private static JSONObject answer(AppActivity activity, int luaFuncID, int resultCode, Intent data) throws Exception {
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        assertEquals(1, Lua.answers(luaFuncID).size());
        return Lua.answers(luaFuncID).get(0);
    }

    @Test
    public void loginAnswersLuaWithTheTokenOrCancelOrErrorAndLogoutSignsOut() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FaceBookSDK.getInstance().login(1);
        // Login asks only for the public_profile permission.
        assertEquals(Arrays.asList("public_profile"),
            shadowOf(activity).peekNextStartedActivityForResult().intent.getStringArrayListExtra("permissions"));
        // In every case here, ret equals the luaFuncID passed in (1, 2, 3), so ret does not tell
        // success from failure. info does: it holds the token, "login cancel", or text containing
        // the error extra.
        JSONObject success = answer(activity, 1, Activity.RESULT_OK, new Intent().putExtra("token", "EAAtoken"));
        assertEquals("1", success.getString("ret"));
        assertEquals("EAAtoken", success.getString("info"));
        // Success also makes the token current, and logout later clears it to null.
        assertEquals("EAAtoken", AccessToken.getCurrentAccessToken().getToken());

        FaceBookSDK.getInstance().login(2);
        JSONObject cancel = answer(activity, 2, Activity.RESULT_CANCELED, null);
        assertEquals("2", cancel.getString("ret"));
        assertEquals("login cancel", cancel.getString("info"));

        FaceBookSDK.getInstance().login(3);
        JSONObject error = answer(activity, 3, Activity.RESULT_CANCELED, new Intent().putExtra("error", "net down"));
        assertEquals("3", error.getString("ret"));
        assertTrue(error.getString("info").contains("net down"));

        FaceBookSDK.getInstance().logout();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareOfALinkOrAPhotoAnswersLua() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // shareType 0 shares shareUrl, which becomes the started intent's data. shareType 1 loads
        // the file at imgPath as a bitmap and sends it in the "photos" list.
        FaceBookSDK.getInstance().share("{\"shareType\":0,\"shareUrl\":\"https://game.example\",\"imgPath\":\"\"}", 4);
        assertEquals(Uri.parse("https://game.example"), shadowOf(activity).peekNextStartedActivityForResult().intent.getData());
        assertEquals("4", answer(activity, 4, Activity.RESULT_OK, null).getString("ret"));

        // A 3x2 PNG written to the cache dir gives a real file to load. Reading back width 3 shows
        // the shared bitmap is that image.
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FaceBookSDK.getInstance().share("{\"shareType\":1,\"shareUrl\":\"\",\"imgPath\":\"" + image + "\"}", 5);
        Bitmap shared = (Bitmap) shadowOf(activity).peekNextStartedActivityForResult().intent
            .getParcelableArrayListExtra("photos").get(0);
        assertEquals(3, shared.getWidth());
        // Share answers with ret equal to luaFuncID whether the result is CANCELED, OK, or OK with
        // an error extra.
        assertEquals("5", answer(activity, 5, Activity.RESULT_CANCELED, null).getString("ret"));

        FaceBookSDK.getInstance().share("{\"shareType\":0,\"shareUrl\":\"https://game.example\",\"imgPath\":\"\"}", 6);
        assertEquals("6", answer(activity, 6, Activity.RESULT_OK, new Intent().putExtra("error", "x")).getString("ret"));

        // JSON without imgPath starts no screen, so nothing is waiting for a result.
        FaceBookSDK.getInstance().share("{\"shareType\":0,\"shareUrl\":\"https://game.example\"}", 7);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
