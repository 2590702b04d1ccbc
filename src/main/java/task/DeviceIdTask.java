/*
 * Polls the params provider for a device id. A usable id goes to the settings manager and polling
 * stops; otherwise the task reposts itself after the retry delay.
 */
package task;

import app.memory.ErrorLogger;
import app.settings.NpthSettings;

import android.os.Handler;
import android.text.TextUtils;

/** Checks for a device id and reschedules itself until one is available. */
public class DeviceIdTask extends DelayedRunnable {
  DeviceIdTask(Handler handler, long initialDelay, long retryDelay) {
    super(handler, initialDelay, retryDelay);
  }

  @Override
  public void run() {
    String did = NpthSettings.getParamsProvider().getDeviceId();
    // Empty and "0" both count as no id; for example "0" takes the else branch.
    if (!(TextUtils.isEmpty(did) || "0".equals(did))) {
      NpthSettings.getSettingsManager().updateDeviceId(did);
      ErrorLogger.logMessage("[DeviceIdTask] did is " + did);
    } else {
      // No attempt limit, so checks repeat until a usable id appears.
      scheduleAfter(getRetryDelay());
      ErrorLogger.logMessage("[DeviceIdTask] did is null, continue check.");
    }
  }
}
