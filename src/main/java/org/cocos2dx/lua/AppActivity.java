package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It sets every helper going on itself and hands on the results and the
 * end that FaceBookSDK and GooglePay wait for.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.init(this);
        JumpApp.init(this);
        AdjustHelper.getInstance().initSdk(this);
        FaceBookSDK.getInstance().initSdk(this);
        GooglePay.getInstance().initSdk(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FaceBookSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        GooglePay.getInstance().onDestroy();
        super.onDestroy();
    }
}
