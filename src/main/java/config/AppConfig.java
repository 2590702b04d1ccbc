/*
 * A stateless singleton, created when the class loads, whose only job is naming the process the
 * code runs in.
 */
package config;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Facts about the running process.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The current process name: Application.getProcessName() on API 28+, else /proc/self/cmdline. */
    public String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            // The file holds the arguments separated by NUL bytes; the loop stops at the first
            // NUL, so only the process name is kept, cut at 256 bytes. An end-of-file -1 from read
            // counts as length 0.
            while (end < Math.max(length, 0) && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
