// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), not the real library: the SDK is
// not served here and no analytics service is rebuilt. Events are recorded in EVENTS ("eventId:label" for
// onEvent, "eventId" for onEventObject, whose attributes go to LAST_ATTRIBUTES by event id), so a test can see
// what was reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobclickAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    public static final Map<String, Map<String, Object>> LAST_ATTRIBUTES =
            Collections.synchronizedMap(new HashMap<>());

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + ":" + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        LAST_ATTRIBUTES.put(eventId, attributes == null ? null : new HashMap<>(attributes));
        EVENTS.add(eventId);
    }

    public enum PageMode {
        AUTO
    }
}
