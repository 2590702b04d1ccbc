// Stand-in for the Pangle/CSJ ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk), not the real
// library: the SDK is not served here and no ad service is rebuilt. init accepts the config; start reports success on the
// main looper and from then on isSdkReady() is true.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static volatile boolean ready;

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        return true;
    }

    public static void start(Callback callback) {
        ready = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return TTAdNativeImpl::new;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Every load answers "no fill" on the main looper: no ad service here. */
    private static final class TTAdNativeImpl implements TTAdNative {
        private static final int NO_FILL = 20001;

        TTAdNativeImpl(Context context) {
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
        }
    }
}
