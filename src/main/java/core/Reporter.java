/*
 * Serialises a JSON snapshot to UTF-8 bytes in a Payload titled memory. It then logs the payload's
 * title and its data, decoded back to text, on one line prefixed with the app's package name in
 * brackets.
 */
package core;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.memory.ErrorLogger;
import app.util3.Payload;

/**
 * Reports a memory snapshot: wrapped in a Payload and written to the npth log.
 */
public class Reporter {
    private final Context context;

    public Reporter(Context context) {
        this.context = context;
    }

    public void report(JSONObject snapshot) {
        Payload payload = new Payload.PayloadBuilder()
                .withTitle("memory")
                .withData(snapshot.toString().getBytes(StandardCharsets.UTF_8))
                .build();
        ErrorLogger.logMessage("[" + context.getPackageName() + "] " + payload.getTitle() + " "
                + new String(payload.getData(), StandardCharsets.UTF_8));
    }
}
