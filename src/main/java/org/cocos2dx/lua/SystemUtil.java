package org.cocos2dx.lua;

import android.content.res.Resources;

import java.util.Locale;

public class SystemUtil { 
    // 获取手机系统语言
    public static String getSystemLanguage(int index) {
    	// index picks the output: 0 joins language, locale tag and system configuration
    	// with commas, 1 to 3 return each alone, and anything else returns "unkown".
    	switch(index){
    	case 0:
	    	return Locale.getDefault().getLanguage() + "," + Locale.getDefault().toString() + "," + Resources.getSystem().getConfiguration().toString();
    	case 1:
    		return Locale.getDefault().getLanguage();
    	case 2:
    		return Locale.getDefault().toString();
    	case 3:
    		return Resources.getSystem().getConfiguration().toString();
    	default:
    		return "unkown";
    	}
    }
 
    // 获取手机语言列表
    public static Locale[] getSystemLanguageList(int default_value) {
    	// The argument is ignored, and every locale the runtime offers is returned.
    	return Locale.getAvailableLocales();
	}

    /**
     * 获取手机系统版本号
     * @return 系统版本号
     */
    public static String getSystemVersion(int default_value) {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel(int default_value) {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public static String getDeviceBrand(int default_value) {
        return android.os.Build.BRAND;
    }


}
