/*
 * Sends statistics events as GET requests to the OauthUrls host and discards the response. Each
 * request combines fixed common parameters, the event name and the caller's parameters.
 */
package oauth;

import android.text.TextUtils;

import app.http.HttpRequester;
import app.http.RequestBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报
 */
public abstract class StatReporter {

    private static final HashMap commonParams = new HashMap<>();

    static {
        commonParams.put("pid", "111");
        commonParams.put("type", "1023");
        commonParams.put("device", "android");
    }

    public static void report(String eventName, HashMap paramMap) {
        // An empty or null event name sends nothing.
        if(TextUtils.isEmpty(eventName)){
            return;
        }
        try {
            RequestBase params = new RequestBase();
            params.putAll(commonParams);
            params.put("name", eventName);
            if (paramMap != null) {
                for (Object o : paramMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // Entries with an empty key or value are skipped. A key or value that is not a
                    // String throws ClassCastException; the outer catch logs it, so the whole
                    // report is dropped.
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        params.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            new HttpRequester().get(OauthUrls.getHost(), params, new SilentCallback(true));
        } catch (Throwable e) {
            OauthLog.logException(e);
        }
    }

}
