// Stand-in for the TalkingData SDK (com.tendcloud.tenddata.TalkingDataSDK), not the real library: the SDK is
// not served here and no analytics service is rebuilt. Events are recorded in EVENTS ("eventId", or
// "favorite:<category>:<content>" for onFavorite), other calls in CALLS (e.g. "initSDK:<appId>:<channel>",
// "setConfig:<switches>", "startA", "setReportUncaughtExceptions:true", "setVerboseLogDisable").
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TalkingDataSDK {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    private TalkingDataSDK() {
    }

    public static void setVerboseLogDisable() {
        CALLS.add("setVerboseLogDisable");
    }

    public static void setConfig(TalkingDataSDKConfig config) {
        CALLS.add("setConfig:" + config);
    }

    public static void initSDK(Context context, String appId, String channel, String custom) {
        CALLS.add("initSDK:" + appId + ":" + channel);
    }

    public static void startA(Context context) {
        CALLS.add("startA");
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        CALLS.add("setReportUncaughtExceptions:" + enabled);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> attributes) {
        EVENTS.add(eventId);
    }

    public static void onFavorite(String category, String content) {
        EVENTS.add("favorite:" + category + ":" + content);
    }
}
