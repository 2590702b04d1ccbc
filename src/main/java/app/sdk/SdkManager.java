/*
 * Process-wide holder for the AppInfo passed to init. Only the first valid init call stores its
 * AppInfo, and later calls are ignored; getAppInfo throws a RuntimeException until init has
 * succeeded.
 */
package app.sdk;

import android.text.TextUtils;

/**
 * SDK 初始化状态与应用信息
 */
public class SdkManager {
    private static SdkManager instance = new SdkManager();

    private SdkManager() {
    }

    private boolean initialized = false;


    private static void checkInitialized() {
        if (!instance.initialized) {
            throw new RuntimeException(
                    "bd sdk was not initall! please use: BdSdk.init() in your app Application or your main Activity. when you want to use bd sdk function, make sure call BdSdk.init() before this function");
        }
    }

    private AppInfo appInfo;

    public static AppInfo getAppInfo() {
        checkInitialized();
        return instance.appInfo;
    }


    public static void init(AppInfo appInfo) {
        if (!instance.initialized) {
            // An AppInfo missing its app key or redirect URI makes init throw, leaving the manager
            // uninitialized.
            if (appInfo == null || TextUtils.isEmpty(appInfo.getAppKey()) || TextUtils.isEmpty(appInfo.getRedirectUri())) {
                throw new RuntimeException(
                        "please set right app info (appKey,redirect");
            }
            instance.appInfo = appInfo;
            instance.initialized = true;
        }
    }

}
