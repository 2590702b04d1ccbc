package core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for startup work, started on first use.
 */
public final class WorkerThread {
    private static Handler handler;

    private WorkerThread() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("npth-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
