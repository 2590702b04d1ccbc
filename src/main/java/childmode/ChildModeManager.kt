package childmode

import android.app.Activity
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.channel.ActivityLifecycleAdapter
import app.storage.KvStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Child (teen) mode: a stored on/off flag and a daily time limit. While the mode is on, the time
 * any activity of the app is in the foreground counts towards today's use.
 */
class ChildModeManager private constructor() {

    companion object {
        private const val KEY_ON = "STORE_CHILD_MODE"
        private const val KEY_DAY = "STORE_CHILD_MODE_DAY"
        private const val KEY_USED_SECONDS = "STORE_CHILD_MODE_USED_SECONDS"

        private val instance = ChildModeManager()

        @JvmStatic
        fun getInstance(): ChildModeManager = instance
    }

    @Volatile
    private var limitMinutes = 0L
    private var tracking = false
    private var resumedAt = 0L

    /** Sets the daily limit in minutes and starts counting foreground time (once per process). */
    @Synchronized
    fun setup(activity: FragmentActivity, limit: Long) {
        limitMinutes = limit
        if (tracking) return
        tracking = true
        activity.application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                resumedAt = if (isChildMode()) SystemClock.elapsedRealtime() else 0L
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumedAt > 0L) {
                    addUsedSeconds((SystemClock.elapsedRealtime() - resumedAt) / 1000)
                    resumedAt = 0L
                }
            }
        })
    }

    fun isChildMode(): Boolean = KvStore.getBoolean(KEY_ON, false)

    fun setChildMode(on: Boolean) {
        KvStore.putBoolean(KEY_ON, on)
    }

    /** Time left today (the running visit counted); Long.MAX_VALUE while no limit is set. */
    fun remainingMillis(): Long {
        if (limitMinutes <= 0L) return Long.MAX_VALUE
        val running = if (resumedAt > 0L) SystemClock.elapsedRealtime() - resumedAt else 0L
        return (limitMinutes * 60_000 - usedSecondsToday() * 1000 - running).coerceAtLeast(0L)
    }

    private fun usedSecondsToday(): Long =
        if (KvStore.getString(KEY_DAY, null) == today()) KvStore.getInt(KEY_USED_SECONDS).toLong() else 0L

    private fun addUsedSeconds(seconds: Long) {
        val total = usedSecondsToday() + seconds
        KvStore.putString(KEY_DAY, today())
        KvStore.putInt(KEY_USED_SECONDS, total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
    }

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
