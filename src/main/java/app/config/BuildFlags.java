package app.config;

import android.content.Context;

import oauth.OauthUtils;

public final class BuildFlags {
    /** Makes libcuid.so readable by others (rw-rw-r--) instead of rw-rw----; nothing turns it on. */
    public static boolean enabled = false;

    private BuildFlags() {
    }

    public static String getSignatureSha1(Context context) {
        return OauthUtils.getSignatureSha1(context, context.getPackageName());
    }
}
