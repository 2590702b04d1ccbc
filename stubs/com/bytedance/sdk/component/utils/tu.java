// Stand-in for com.bytedance.sdk.component.utils.tu, an obfuscated internal logger of the Pangle/CSJ ad SDK,
// not the real library: it writes to android.util.Log (c = error, e = info, z = warning; levels are a guess).
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class tu {
    private tu() {
    }

    public static void c(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void z(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
