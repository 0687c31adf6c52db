/*
 * Bridges Facebook login and sharing to Lua. initSdk creates one CallbackManager and registers
 * both the login and the share callbacks against it. The host activity's onActivityResult must
 * forward results to it, which is what fires those callbacks. login and share store the caller's
 * Lua function id. Each callback builds JSON of the form {"info": ..., "ret": code}, and sendLua
 * calls that Lua function once on the GL thread, then releases it and clears the id to -1. Only
 * one request can be pending at a time: a second login or share before a result overwrites the
 * stored id.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookSDK {
    private static String TAG = "FaceBookSDK";

    /**
     * The "ret" codes sent to Lua: 1 to 3 are login success, cancel and error; 4 to 6 are share
     * success, cancel and error.
     */
    private static String code_login_success = "1";
    private static String code_login_cancel = "2";
    private static String code_login_error = "3";
    private static String code_share_success = "4";
    private static String code_share_cancel = "5";
    private static String code_share_error = "6";

    private static FaceBookSDK mInstance = null;
    private Activity mActivity = null;
    private CallbackManager mCallbackManager = null;
    private ShareDialog mShareDialog = null;
    /**
     * Static and shared by login and share. It is set when a request starts and cleared to -1
     * after one delivery.
     */
    private static int mLuaFuncID;

    public static FaceBookSDK getInstance() {
        if (mInstance == null) {
            mInstance = new FaceBookSDK();
        }
        return mInstance;
    }

    /**
     * The manager must exist before initLogin and initShare, because both register against it.
     * mActivity must also be set before initShare builds its dialog.
     */
    public void initSdk( Activity activity ) {
        Log.i(TAG, "initSdk");
        mActivity = activity;
        mCallbackManager = CallbackManager.Factory.create();

        initLogin();
        initShare();
    }

    /**
     * Without this call from the activity's own onActivityResult, no login or share callback ever
     * runs.
     */
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        Log.i(TAG, "onActivityResult data");
        if ( mCallbackManager != null ) {
            mCallbackManager.onActivityResult( requestCode, resultCode, data );
        }
    }

    private void initLogin() {
        Log.i(TAG, "initLogin");
        LoginManager.getInstance().registerCallback(mCallbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    try {
                        JSONObject jInfo = new JSONObject();
                        // On success, "info" carries the access token string.
                        jInfo.put("info",result.getAccessToken().getToken());
                        jInfo.put("ret",code_login_success);
                        sendLua(jInfo.toString());
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "login onCancel");
                    try {
                        JSONObject jInfo = new JSONObject();
                        jInfo.put("info","login cancel");
                        jInfo.put("ret",code_login_cancel);
                        sendLua(jInfo.toString());
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e(TAG, "login onError error = " + error.toString());
                    try {
                        JSONObject jInfo = new JSONObject();
                        jInfo.put("info",error.toString());
                        jInfo.put("ret",code_login_error);
                        sendLua(jInfo.toString());
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Asks only for public_profile. The outcome arrives later through onActivityResult and the
     * login callback.
     */
    public void login( int luaFuncID ) {
        Log.i(TAG, "login");
        mLuaFuncID = luaFuncID;
        List<String> permissionNeeds = Arrays.asList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(mActivity,permissionNeeds);
    }

    /**
     * Clears the session without notifying Lua.
     */
    public void logout() {
        Log.i(TAG, "logout");
        LoginManager.getInstance().logOut();
    }

    private void initShare() {
        Log.i(TAG, "initShare");
        mShareDialog = new ShareDialog(mActivity);
        mShareDialog.registerCallback(mCallbackManager,
            new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e(TAG, "share onSuccess result = " + result.toString());
                try {
                    JSONObject jInfo = new JSONObject();
                    jInfo.put("info",result.toString());
                    jInfo.put("ret",code_share_success);
                    sendLua(jInfo.toString());
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "share onCancel");
                try {
                    JSONObject jInfo = new JSONObject();
                    jInfo.put("info","share cancel");
                    jInfo.put("ret",code_share_cancel);
                    sendLua(jInfo.toString());
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "share onError error = " + error.toString());
                try {
                    JSONObject jInfo = new JSONObject();
                    jInfo.put("info",error.toString());
                    jInfo.put("ret",code_share_error);
                    sendLua(jInfo.toString());
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects JSON such as {"shareType":0,"shareUrl":"...","imgPath":""}. All three keys are
     * required, because a missing one throws JSONException, which is only printed, and Lua then
     * gets no reply. shareType 0 shares a link and 1 shares a photo. Any other type, or canShow
     * returning false, shows nothing and sends nothing.
     */
    public void share( String shareInfo, int luaFuncID ) {
        Log.i(TAG, "share shareInfo = " + shareInfo);
        mLuaFuncID = luaFuncID;

        try {
            JSONObject shareObj = new JSONObject(shareInfo);
            int shareType = shareObj.getInt("shareType");
            String shareUrl = shareObj.getString("shareUrl");
            String imgPath = shareObj.getString("imgPath");

            if( shareType == 0 ) {
                if( ShareDialog.canShow( ShareLinkContent.class ) ) {
                    ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
                    mShareDialog.show(shareLinkContent);
                }
            } else if( shareType == 1 ) {
                if( ShareDialog.canShow( SharePhotoContent.class ) ) {
                    // Decodes the image from a local file path on the calling thread.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder().addPhoto(photo).build();
                    mShareDialog.show(sharePhotoContent);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the Lua function on the GL thread, then releases it. Resetting the id to -1 stops any
     * later message from calling the released function.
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
