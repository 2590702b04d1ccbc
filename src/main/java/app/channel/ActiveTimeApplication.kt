/*
 * Counts the seconds the app spends with an activity resumed, and runs the custom activation once
 * that count reaches a configured threshold. startActive must be called first, because resume and
 * pause do nothing until it sets isStarted. Resume starts a main-looper handler that runs tickTask
 * every second, pause cancels it, and the tick stops itself at the threshold. The count lives only
 * in memory, so each new process starts again from zero.
 */
package app.channel

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.activation.ActivationManager
import app.base.BaseApplication
import app.channel.AppConfig.AuditModeHolder
import app.channel.AppConfig.PrivacyState
import app.initializer.ChannelInitializer
import app.startup.AppInitializer
import app.storage.KvStore
import com.bratenor.news.core.business.analytics.AnalyticsHelper
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * @Description: Application|激活时间
 */
abstract class ActiveTimeApplication : BaseApplication(), CoroutineScope {

    /**
     * Launches default to the Default dispatcher under a SupervisorJob, so one failing child does
     * not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    @Volatile
    private var isStarted = false

    // 已计时秒数
    @Volatile
    private var elapsedSeconds = 0L

    // 激活判断时间
    private var maxActiveTime: Long = 0

    private val job: Job = SupervisorJob()

    override fun onCreate() {
        super.onCreate()
        LogUtil.setDebug(isDebugBuild())
        AuditModeHolder.init()
        setWebViewDataDirectorySuffix()
        AnalyticsHelper.preInit()
        AppExecutors.execute {
            AppInitializer.instance.initialize(this)
        }
        registerLifecycleCallbacks()
        AppExecutors.execute {
            ChannelInitializer.init(this)
        }
    }



    // 未配置时，isStarted 为 true 则使用默认 90 秒
    private fun getMaxActiveTime(isStarted: Boolean = false): Long {
        // A nonzero value is cached, but zero means unread or unconfigured, so the store is read
        // again on every call until a value or the default sticks.
        if (maxActiveTime != 0L) {
            return maxActiveTime
        }
        try {
            val configValue = KvStore.getInt("STORE_SERVER_CONFIG_ACTIVE_TIME")
            if (configValue >= 0) {
                maxActiveTime = configValue.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d("TAG_初始化_激活", "发送错误" + e.message)
        }
        LogUtil.d("TAG_初始化_激活", "激活时间 == $maxActiveTime")

        // Example: a stored 30 yields 30, while a stored 0 or negative value yields 0 before start
        // and 90 once startActive passes true; that 90 is then cached for the ticks.
        if (isStarted && maxActiveTime == 0L) {
            maxActiveTime = 90
        }
        return maxActiveTime
    }

    private var timerHandler: Handler? = null
    private var isTiming = false

    private val tickTask = object : Runnable {
        override fun run() {
            if (isTiming) {
                // Each tick adds one second; with a threshold of 90, the ninetieth tick calls
                // finishTiming and stops the handler instead of reposting.
                elapsedSeconds++

                if (elapsedSeconds >= getMaxActiveTime()) {
                    finishTiming()
                    cancelTimer()
                } else {
                    timerHandler?.postDelayed(this, 1000)
                }
            }
        }
    }

    private fun registerLifecycleCallbacks() {
        // Every activity's pause and resume drive the timer, so it runs only while some activity
        // is resumed.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityPaused(activity: Activity) {
                pauseTiming()
            }

            override fun onActivityResumed(activity: Activity) {
                resumeTiming()
            }

        })
    }

    private fun isDebugBuild(): Boolean {
        return BaseApplication.isDebug()
    }

    private fun setWebViewDataDirectorySuffix() {
        // setDataDirectorySuffix must run before any WebView is created in the process, which is
        // why it is called early in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 非主进程使用进程名作为 WebView 数据目录后缀
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }


    // 计时完成处理
    private fun finishTiming() {
        LogUtil.d("TAG_初始化_激活", "计时完成")
        // 执行激活逻辑
        ActivationManager.launchCustomActivation()
    }

    // 恢复计时
    private fun resumeTiming() {
        LogUtil.d("TAG_初始化_激活", "resumeActive")
        if (!isStarted) {
            return
        }
        // Once the threshold has been reached the timer is never restarted, so activation runs at
        // most once per process.
        if (elapsedSeconds >= getMaxActiveTime()) {
            return
        }
        if (!isTiming) {
            isTiming = true
            scheduleTimer()
            LogUtil.d("TAG_初始化_激活", "onActivityResumed开始计时")
        }
    }

    // 暂停计时
    private fun pauseTiming() {
        LogUtil.d("TAG_初始化_激活", "pauseActive")
        if (elapsedSeconds >= getMaxActiveTime()) {
            return
        }

        if (!isStarted) {
            return
        }

        if (isTiming) {
            isTiming = false
            cancelTimer()
            LogUtil.d("TAG_初始化_激活", "onActivityPaused停止计时")
        }
    }

    // 取消定时器
    private fun cancelTimer() {
        timerHandler?.removeCallbacks(tickTask)
        timerHandler = null
    }

    // 启动定时器
    private fun scheduleTimer() {
        timerHandler = Handler(Looper.getMainLooper()).apply {
            // post rather than postDelayed runs the first tick immediately, so each resume counts
            // one second at once.
            post(tickTask)
        }
    }

    /**
     * 开始激活
     */
    fun startActive() {
        LogUtil.d("TAG_初始化_激活", "startActive")

        // Runs on the main thread, as the lifecycle callbacks and ticks do, so isTiming and the
        // handler are only touched from one thread.
        launch(Dispatchers.Main) {
            LogUtil.d("TAG_初始化_激活", "startActive")

            if (!PrivacyState.isAgreed()) {
                LogUtil.d("TAG_初始化_激活", "startActive 没有同意协议")
                return@launch
            }

            if (isStarted) {
                LogUtil.d("TAG_初始化_激活", "startActive 已经初始化")
                return@launch
            }

            isStarted = true

            // Passing true makes an unconfigured threshold fall back to 90, instead of 0 causing a
            // return here without any timing.
            if (elapsedSeconds >= getMaxActiveTime(true)) {
                return@launch
            }

            if (!isTiming) {
                isTiming = true
                scheduleTimer()
                LogUtil.d("TAG_初始化_激活", "onActivityStarted开始计时")
            }
        }
    }

}
