/*
 * Wraps a Runnable in a z thread, starts it at once and returns it.
 */
package app.memory;

import com.bytedance.sdk.component.kj.y.z;

public abstract class ThreadStarter {
    public static Thread start(Runnable runnable) {
        return startNamed(runnable, null);
    }

    public static Thread startNamed(Runnable runnable, String threadName) {
        // A null runnable returns null without starting anything; a null name falls back to the
        // fixed default.
        if (runnable != null) {
            String name =threadName == null ? "hreadExecutor":  threadName;
            Thread thread =  new z(runnable, name);
            thread.start();
            return thread;
        }
        return null;
    }
}
