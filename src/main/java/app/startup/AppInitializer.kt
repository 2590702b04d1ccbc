package app.startup

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.util3.StartupTask
import com.blankj.utilcode.util.Utils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-shot background init of what the app's own code needs and nothing else starts: the
 * utilcodex helpers (Utils.getApp) and the startup memory report with its device-id check.
 */
class AppInitializer private constructor() {
    private val started = AtomicBoolean(false)

    fun initialize(app: Application) {
        if (!started.compareAndSet(false, true)) return
        // utilcodex registers its activity-lifecycle helper, which must be made on the main thread
        Handler(Looper.getMainLooper()).post { Utils.init(app) }
        StartupTask.schedule(app)
    }

    companion object {
        val instance: AppInitializer by lazy { AppInitializer() }
    }
}
