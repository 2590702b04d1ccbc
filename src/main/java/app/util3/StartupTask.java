/*
 * Runs a one-off startup job on the worker thread's handler: it reports collected memory info,
 * logs any failure, then executes all scheduled tasks. Scheduling is skipped when the process name
 * differs from the package name.
 */
package app.util3;

import core.Reporter;

import core.WorkerThread;

import app.memory.MemoryInfoCollector;

import app.memory.ErrorLogger;

import config.AppConfig;

import task.ScheduleTaskManager;

import android.content.Context;

public final class StartupTask implements Runnable {
    private Context context;

    private StartupTask(Context context) {
        this.context = context;
    }

    public static void schedule(Context context) {
        scheduleDelayed(context, 0);
    }

    public static void scheduleDelayed(Context context, int delay) {
        // Only schedule in the process whose name matches the package name
        try {
            if (!AppConfig.getInstance().getProcessName().equals(context.getPackageName())) {
                return;
            }
        } catch (Exception ignored) {}
        // Also reached when the name lookup threw, so the task is still posted; the delay is in
        // milliseconds, and schedule passes zero.
        WorkerThread.getHandler().postDelayed(new StartupTask(context), delay);
    }

    @Override
    public void run() {
        try {
            new Reporter(context).report(MemoryInfoCollector.collect(context));
        } catch (Throwable t) {
            ErrorLogger.logCaughtError(t);
        } finally {
            // In finally so scheduled tasks run even when collecting or reporting fails.
            ScheduleTaskManager.create(WorkerThread.getHandler(), context).executeAll();
        }
    }
}
