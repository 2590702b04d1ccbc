/*
 * Builds a fixed list of delayed tasks and starts them all on request. The list holds one device
 * id task that first runs at once and retries every 15 seconds.
 */
package task;

import app.memory.ErrorLogger;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {

  private List<DelayedRunnable> tasks;

  private ScheduleTaskManager(Handler handler, Context context) {
    this.tasks = new ArrayList<>(3);

    // Initial delay 0 makes start post immediately; 15000 ms is the wait between failed checks.
    this.tasks.add(new DeviceIdTask(handler, 0L, 15000L));
  }

  public static ScheduleTaskManager create(Handler handler, Context context) {
    return new ScheduleTaskManager(handler, context);
  }

  public void executeAll() {
    ErrorLogger.logMessage("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
    for (DelayedRunnable t : this.tasks) {
      // A task whose start throws is skipped, so the remaining tasks still start.
      try {
        t.start();
      } catch (Throwable th) {

      }
    }
  }
}
