/*
 * Runs the splash start-up sequence once its view exists: child-mode users go to
 * ChildModeActivity, and everyone else either sees the privacy dialog or, if consent is already
 * stored, goes straight to initialization. After consent, normal mode starts analytics, builds a
 * FeedAdMixer and starts the ad SDK. Audit mode builds only the loader, and only for some
 * manufacturers. Completion is reported through notifyFinished, which hands the current
 * splashLoader to the callback given to the constructor.
 */
package com.bratenor.news.core.ui.fragment.v1

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bratenor.news.core.business.analytics.AnalyticsHelper
import com.bratenor.news.core.databinding.ActivitySplashBinding
import com.bratenor.news.core.ui.activity.ChildModeActivity
import com.bratenor.news.core.ui.activity.MainActivity
import com.bratenor.news.core.ui.activity.SimpleModeActivity
import com.bratenor.news.core.util.LogUtil

import privacy.PrivacyDialog
import privacy.PrivacyOptionsDialog

import childmode.ChildModeManager

import app.ads.FeedAdMixer

import app.channel.AppConfig
import channel.Manufacturers

import app.base.BaseApplication

import app.activation.ActivationManager

import ad.AdSdkInitializer

class SplashInitFragment() : Fragment() {

    /**
     * Holds the inflated layout from onCreateView until onDestroy; it is read only through safe
     * calls because it can be null outside that span.
     */
    private var binding: ActivitySplashBinding? = null
    private var splashAd: CSJSplashAd? = null
    private var privacyDialog: PrivacyDialog? = null
    private var splashAdListener: CSJSplashAd.SplashAdListener? = null
    private var splashAdCallback: TTAdNative.CSJSplashAdListener? = null
    /**
     * Replaced on each loadSplashAd or initLoader call; whatever it holds when notifyFinished runs
     * is what the callback receives, and it stays null in audit-mode branches that build no
     * loader.
     */
    private var splashLoader:FeedAdMixer? = null
    /**
     * Set by showPrivacyDialog and never reset here, so the dialog appears at most once per
     * fragment instance.
     */
    @Volatile private var privacyDialogShowing = false  // 是否已经显示过隐私弹窗
    private var onFinished: ((FeedAdMixer?) -> Unit)? = null

    /**
     * Only this constructor sets onFinished; with the no-argument constructor notifyFinished does
     * nothing.
     */
    constructor(invoke: (FeedAdMixer?) -> Unit) : this() {
        onFinished = invoke
    }

    /** 初始化广告加载器，就绪后（仅 MainActivity）执行 callback */
    private fun initLoader(callback: () -> Unit){
        // A detached fragment builds no loader, so callback never runs.
        val fragmentActivity = getActivityOrNull()?:return
        splashLoader = FeedAdMixer(fragmentActivity)
        val startInitSdk = System.currentTimeMillis()
        // Time runs from loader creation to readiness; for example, created at 1000 ms and ready
        // at 1350 ms logs 350ms.
        splashLoader?.runWhenReady {
            val endInitSdk = System.currentTimeMillis()
            val initSdkTime = endInitSdk - startInitSdk
            LogUtil.logInfo("TAG_初始化_配置", "广告sdk初始化总耗时 = ${initSdkTime}ms")
            // The loader is handed over and callback invoked only under MainActivity; under any
            // other host this path never reaches notifyFinished.
            if (fragmentActivity is MainActivity) {
                fragmentActivity.setSplashLoader(splashLoader)
                callback.invoke()
            }
        }
    }
    /* ---------- init ---------- */
    private fun checkChildMode() {
        val activity = getActivityOrNull() ?: return
        ChildModeManager.getInstance().setup(activity, 40L)
        val isChildMode = ChildModeManager.getInstance().isChildMode()
        LogUtil.logDebug("TAG_初始化_INIT", "青少年模式 = $isChildMode")
        // A child-mode user leaves for ChildModeActivity and the host finishes, with no privacy
        // step, no ad initialization and no onFinished call.
        if (isChildMode) {
            startActivity(Intent(activity, ChildModeActivity::class.java))
            activity.finish()
        } else {
            if (AppConfig.PrivacyState.isAgreed()) onPrivacyAgreed() else showPrivacyDialog()
        }
    }

    /**
     * Same loader setup as initLoader but with no completion callback; notifyFinished comes from
     * initAdSdk instead, so it can run before this loader reports ready.
     */
    private fun loadSplashAd() {
        val fragmentActivity = getActivityOrNull()?:return
        splashLoader = FeedAdMixer(fragmentActivity)
        val startInitSdk = System.currentTimeMillis()
        splashLoader?.runWhenReady {
            val endInitSdk = System.currentTimeMillis()
            val initSdkTime = endInitSdk - startInitSdk
            LogUtil.logInfo("TAG_初始化_配置", "广告sdk初始化总耗时 = ${initSdkTime}ms")
            if (fragmentActivity is MainActivity) {
                fragmentActivity.setSplashLoader(splashLoader)
            }
        }
    }

    /* --------------- start --------------- */

    private fun startSplashFlow() = checkChildMode()

    /* --------------- flow --------------- */

    private fun notifyFinished() {
        // splashLoader is null here if no loader has been built.
        onFinished?.invoke(splashLoader)
    }

    /* --------------- init --------------- */
    /** 同意隐私后走初始化流程 */

    private fun startActiveInit() {
        // loadSplashAd assigns splashLoader synchronously before initAdSdk starts, so the SDK
        // callbacks pass a non-null loader to notifyFinished.
        LogUtil.logInfo("TAG_初始化_INIT", "start active init bd gm")
        initAnalytics()
        loadSplashAd()
        initAdSdk()
    }

    private fun startActiveInitAuditMode() {
        LogUtil.logInfo("TAG_初始化_INIT", "start active init bd gm with audit mode")
        initLoader{
            notifyFinished()
        }
    }

    /* --------------- 穿山甲 SDK --------------- */
    private fun initAdSdk() {
        // 审核模式下，不需要初始化SDK
        if (AppConfig.ConfigStore.isAuditMode()) {
            // In audit mode, finishing is reported at once and the SDK is neither initialized nor
            // started.
            notifyFinished()
            return
        }
        AdSdkInitializer.initialize(BaseApplication.getContext())
        // Success and failure both call notifyFinished, so start-up continues whether or not the
        // SDK started.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                LogUtil.logInfo("TAG_广告_GroMore_Splash", "success: ${TTAdSdk.isSdkReady()}")
                notifyFinished()
            }

            override fun fail(code: Int, msg: String) {
                LogUtil.logInfo("TAG_广告_GroMore_Splash", "fail:  code = $code msg = $msg")
                notifyFinished()
            }
        })
    }

    /**
     * requireActivity throws when the fragment is detached; returning null instead lets each
     * caller simply return.
     */
    private fun getActivityOrNull(): FragmentActivity? = try { requireActivity() } catch (e: Exception) { null }

    /* ---------- privacy callbacks ---------- */

    private fun onPrivacyAgreed() {
        LogUtil.logInfo("TAG_初始化_INIT", "隐私弹框已同意");
        // Consent is stored before branching, so later launches take the isAgreed path in
        // checkChildMode.
        markPrivacyAccepted()
        if (!AppConfig.ConfigStore.isAuditMode()) {
            startActiveInit()
        } else {
            // In audit mode HONOR, HUAWEI and VIVO build the ad loader; OPPO and any other brand
            // finish at once with splashLoader left as it is.
            val brand = AppConfig.AuditModeHolder.getManufacturer()
            if (brand == Manufacturers.Brand.HONOR.value) {
                startActiveInitAuditMode()
            } else if (brand == Manufacturers.Brand.HUAWEI.value) {
                startActiveInitAuditMode()
            } else if(brand == Manufacturers.Brand.VIVO.value){
                startActiveInitAuditMode()
            }
            else if(brand == Manufacturers.Brand.OPPO.value) {
                notifyFinished()
            }
            else {
                notifyFinished()
            }

        }
    }

    private fun markPrivacyAccepted() {
        AppConfig.PrivacyState.setAgreed(true)
    }

    @Synchronized
    private fun showPrivacyDialog() {
        val activity = getActivityOrNull() ?: return
        // With the method synchronized and the flag volatile, a second call made after the first
        // has set the flag returns at once.
        if (privacyDialogShowing) return
        privacyDialogShowing = true

        LogUtil.logInfo("TAG_初始化_INIT","没有同意隐私协议，显示弹窗");
            if (privacyDialog != null) return
            // Agreeing continues to initialization; disagreeing opens an options dialog whose
            // three actions are agree, switch to SimpleModeActivity, or finish the host.
            privacyDialog = PrivacyDialog(activity,
                onAgree = { onPrivacyAgreed() },
                onDisagree = {
                    PrivacyOptionsDialog(activity,
                        {
                            onPrivacyAgreed()
                        },
                        {
                            val intent = Intent(activity, SimpleModeActivity::class.java)
                            // Assigning flags replaces any earlier flags on the intent instead of
                            // adding to them.
                            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                            startActivity(intent)
                            activity.finish()
                        },
                        {
                            activity.finish()
                        }
                    ).show()
                }
            )
            privacyDialog?.show()

    }

    private fun initAnalytics()  {
        LogUtil.logMessage("startActiveWhenAuditMode")
        // 初始化 埋点 sdk
        AnalyticsHelper.initIfAgree()
        ActivationManager.startSystemActivation()
    }

    /* ---------- lifecycle ---------- */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActivitySplashBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logInfo("TAG_初始化_INIT", "SplashFragment 已经销毁：onDestroy")

        // The views are removed and the splash ad's mediation resources destroyed before the
        // references below are set to null.
        binding?.relativeLayout?.removeAllViews()
        splashAd?.mediationManager?.destroy()

        splashAdCallback = null
        splashAdListener = null
        // With onFinished cleared, SDK callbacks that arrive after destruction make notifyFinished
        // do nothing.
        onFinished = null
        splashAd?.setSplashAdListener(null)
        splashAd = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow starts only after the view exists, so binding is already set when it runs.
        startSplashFlow()
    }
}
