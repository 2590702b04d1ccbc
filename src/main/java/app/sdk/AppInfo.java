/*
 * Holds the context, app key and redirect URI given at construction. The package name is not
 * stored; it is read from the context on each call.
 */
package app.sdk;

import android.content.Context;

/** The values handed to SdkManager.init. */
public class AppInfo {
    private final Context context;
    private final String appKey;
    private final String redirectUri;

    public AppInfo(Context context, String appKey, String redirectUri) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUri = redirectUri;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public Context getContext() {
        return context;
    }
}
