/*
 * Builds the parameter map every RequestBase starts with: the fixed client and SDK version values,
 * the current time in milliseconds under "v", and the device model. When SdkManager holds an
 * AppInfo, it adds the app key, the package name and two values taken from the app's context.
 */
package app.http;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.config.BuildFlags;
import app.sdk.AppInfo;
import app.sdk.SdkManager;
import oauth.OauthLog;
import oauth.OauthUtils;

/**
 * 请求的通用参数构造
 */
abstract class CommonParams {

    static Map buildCommonParams() {
        OauthLog.logInfo("Utils", "buildCommonParams begin");
        Map params = new HashMap();
        params.put("client", "android");

        // timestamp
        long time = System.currentTimeMillis();
        params.put("v", String.valueOf(time));
        params.put("device", Build.MODEL);
        params.put("sdk_version", "2.0.6.6");
        // getAppInfo throws before SdkManager.init has run, so parameters can only be built after
        // init.
        AppInfo appInfo = SdkManager.getAppInfo();
        if (appInfo != null) {
            params.put("app_key", appInfo.getAppKey());
            params.put("pkg", appInfo.getPackageName());
            params.put("cuid", BuildFlags.getSignatureSha1(appInfo.getContext()));
            params.put("app_version", OauthUtils.getVersionName(appInfo.getContext()));
        }

        return params;
    }


}
