// Stand-in for the UC crash SDK (com.uc.crashsdk.export.CrashApi, shipped inside Umeng APM), not the real
// library: no crash service here, so updateCustomInfo keeps nothing.
package com.uc.crashsdk.export;

import android.os.Bundle;

public final class CrashApi {
    private static final CrashApi INSTANCE = new CrashApi();

    private CrashApi() {
    }

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
    }
}
