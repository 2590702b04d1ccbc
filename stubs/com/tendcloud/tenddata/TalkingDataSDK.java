// Stand-in for the TalkingData SDK (com.tendcloud.tenddata.TalkingDataSDK), not the real library: the SDK is
// not served here and no analytics service is rebuilt, so every call reports nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public final class TalkingDataSDK {
    private TalkingDataSDK() {
    }

    public static void setVerboseLogDisable() {
    }

    public static void setConfig(TalkingDataSDKConfig config) {
    }

    public static void initSDK(Context context, String appId, String channel, String custom) {
    }

    public static void startA(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> attributes) {
    }

    public static void onFavorite(String category, String content) {
    }
}
