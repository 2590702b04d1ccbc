/*
 * Base Application that, in onCreate, publishes itself as the static context, records whether the
 * build is debuggable, starts the network monitor and captures the main thread and a handler.
 * These statics stay null or false until super.onCreate() has run.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.bratenor.news.core.util.NetworkMonitor;

public abstract class BaseApplication extends Application {
    private static Application instance;
    protected static Boolean INITIALIZED = false;
    private static Thread mainThread;
    private static long mainThreadId;
    private static Handler mainHandler;
    private static boolean debug;

    public static Application getContext() {
        return instance;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Boolean isInitialized() {
        return INITIALIZED;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        debug = (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        NetworkMonitor.Companion.getGetInstance().init(this);

        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        // The no-argument Handler binds to the calling thread's looper, which here is the main
        // thread.
        mainHandler = new Handler();
    }
}
