// Stand-in for the Pangle/CSJ ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk), not the real
// library: the SDK is not served here and no ad service is rebuilt. A splash ad (this stand-in never delivers one).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

public interface CSJSplashAd {
    MediationSplashManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    /** Type only: the app holds a field of it and implements none of its callbacks. */
    interface SplashAdListener {
    }
}
