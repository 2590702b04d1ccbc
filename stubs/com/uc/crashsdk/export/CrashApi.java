// Stand-in for the UC crash SDK (com.uc.crashsdk.export.CrashApi, shipped inside Umeng APM), not the real
// library: no crash service here. updateCustomInfo records "updateCustomInfo:key=value,..." in CALLS.
package com.uc.crashsdk.export;

import android.os.Bundle;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashApi {
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    private static final CrashApi INSTANCE = new CrashApi();

    private CrashApi() {
    }

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation") // Bundle.get: the values are only printed
    public void updateCustomInfo(Bundle info) {
        StringBuilder entry = new StringBuilder("updateCustomInfo:");
        if (info != null) {
            String sep = "";
            for (String key : new TreeSet<>(info.keySet())) {
                entry.append(sep).append(key).append('=').append(info.get(key));
                sep = ",";
            }
        }
        CALLS.add(entry.toString());
    }
}
