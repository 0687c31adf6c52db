// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here. It only hands the
// activity to Cocos2dxHelper; there is no GL view and no rendering.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
