/*
 * Base for tasks that post themselves to an Android Handler, so run executes on that handler's
 * thread. start posts the first run after the initial delay, and a subclass's run can call
 * scheduleAfter with the retry delay to post itself again.
 */
package task;

import android.os.Handler;

public abstract class DelayedRunnable implements Runnable {

  private Handler handler;
  private final long initialDelay;
  private final long retryDelay;

  DelayedRunnable(Handler handler, long initialDelay, long retryDelay) {
    this.handler = handler;
    this.initialDelay = initialDelay;
    this.retryDelay = retryDelay;
  }

  long getInitialDelay() {
    return initialDelay;
  }

  /**
   * A delay of zero or less posts for the next handler turn instead of a delayed post.
   */
  void start() {
    if (this.getInitialDelay() > 0L) {
      this.handler.postDelayed(this, this.getInitialDelay());
    } else {
      this.handler.post(this);
    }
  }

  void scheduleAfter(long waitTime) {
    if (waitTime > 0L) {
      this.handler.postDelayed(this, waitTime);
    } else {
      this.handler.post(this);
    }
  }

  long getRetryDelay() {
    return this.retryDelay;
  }
}
