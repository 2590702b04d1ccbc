/*
 * Static helpers that pass a throwable or message to tu, reading the NpthSettings debug flag
 * afresh on each call.
 */
package app.memory;

import com.bytedance.sdk.component.utils.tu;
import app.settings.NpthSettings;

// Every method logs only while the settings report debug output as enabled.
public abstract class ErrorLogger {
    /**
     * Uses tu.c with the fixed tag "npth"; logNpthError passes the same arguments to tu.z instead.
     */
    public static void logCaughtError(Throwable throwable) {
        if (NpthSettings.getInstance().isDebug()) {
            tu.c("npth", "NPTH Catch Error", throwable);
        }
    }

    public static void logMessage(String message) {
        if (NpthSettings.getInstance().isDebug()) {
            tu.e("npth", message);
        }
    }

    /**
     * Only method that takes the tag from the caller; the message text stays fixed.
     */
    public static void logErrorWithTag(String tag, Throwable throwable) {
        if (NpthSettings.getInstance().isDebug()) {
            tu.z(tag, "NPTH Catch Error", throwable);
        }
    }

    public static void logNpthError(Throwable throwable) {
        if (NpthSettings.getInstance().isDebug()) {
            tu.z("npth", "NPTH Catch Error", throwable);
        }
    }
}
