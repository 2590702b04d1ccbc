/*
 * Wraps the Umeng and TalkingData analytics SDKs in one singleton. preInit sets logging and limits
 * what TalkingData collects, before the user's consent. initIfAgree stores the OAID in KvStore on
 * an IO coroutine. If the consent flag stored in KvStore is true, it then fully initializes Umeng,
 * the crash SDK option and TalkingData, once per process through isInit. onEvent and onFavorite
 * send events to the SDKs, reading the same lazy context and market channel.
 */
package com.bratenor.news.core.business.analytics

import android.os.Bundle
import android.content.Context
import androidx.annotation.Keep
import app.base.BaseApplication
import app.channel.AppConfig
import app.channel.FlavorConfig
import app.storage.KvStore
import com.bratenor.news.core.util.LogUtil
import com.tendcloud.tenddata.TalkingDataSDK
import com.tendcloud.tenddata.TalkingDataSDKConfig
import com.uc.crashsdk.export.CrashApi
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

@Keep
object AnalyticsHelper {
    /**
     * Lazy, so the application context is read on first use, not when the object loads.
     */
    private val context by lazy { BaseApplication.getContext() }
    /**
     * Lazy market channel, passed to both SDKs when they are set up.
     */
    private val marketChannel by lazy { AppConfig.AuditModeHolder.getMarketChannel() }

    /**
     * Atomic so the flag written on an IO thread is seen by later launches on other threads, and
     * only one of two calls running at once can set it.
     */
    private val isInit = AtomicBoolean(false)
    /**
     * Every launch here switches to Dispatchers.IO, so this scope only owns the coroutines.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * 当用户同意隐私政策后调用此函数完成初始化
     */
    fun initIfAgree() {
        coroutineScope.launch(Dispatchers.IO) {
            LogUtil.log("TAG_初始化_INIT", "统计正式初始化开始")
            // A quick exit; the compareAndSet below is what limits setup to one run.
            if (isInit.get()) {
                LogUtil.log("TAG_初始化_INIT", "统计初始化已完成，无需重复初始化")
                return@launch
            }

            // Runs before the consent check, so the OAID is requested on every call until setup
            // finishes.
            UMConfigure.getOaid(context) { oaid -> storeOaid(oaid) }

            // With no stored consent, nothing is set up and isInit stays false, so a later call
            // can try again.
            if (KvStore.getBoolean("STORE_USER_AGREE", false)) {
                // Set before the SDK calls, so a later call returns early even if a step below
                // throws; a call that finds it already set leaves the SDKs to the one that set it.
                if (!isInit.compareAndSet(false, true)) return@launch

                //通知组件用户同意协议
                UMConfigure.submitPolicyGrantResult(BaseApplication.getContext(), true)
                //正式初始化umeng
                LogUtil.log("TAG_初始化_INIT", "UmengSDK开始初始化")
                UMConfigure.init(
                    context,
                    FlavorConfig.getUmengAppKey(),
                    marketChannel,
                    UMConfigure.DEVICE_TYPE_PHONE,
                    FlavorConfig.getPushSecret()
                )
                // Caught on its own, so a crash-SDK failure still lets page collection and
                // TalkingData start.
                try {
                    val bundle = Bundle()
                    bundle.putBoolean("mCallNativeDefaultHandler", true)
                    CrashApi.getInstance().updateCustomInfo(bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

                //正式初始化talkingData
                LogUtil.log("TAG_测试", "TalkingDataSDK开始初始化")
                TalkingDataSDK.startA(context)
                TalkingDataSDK.setReportUncaughtExceptions(true)
            }
        }
    }

    private fun storeOaid(oaid: String) {
        LogUtil.log("TAG_初始化_INIT", "oaid = $oaid")
        KvStore.putString("STORE_OAID", oaid)
    }

    fun onEvent(context: Context, eventId: String, label: String, attributes: Map<String, String>? = null) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Without attributes, Umeng gets eventId and label, while TalkingData uses label
                // as its event name; with attributes, Umeng gets the map instead of the label.
                // Errors are printed and not rethrown, and the caller does not wait.
                if (attributes == null) {
                    MobclickAgent.onEvent(BaseApplication.getContext(), eventId, label)
                    TalkingDataSDK.onEvent(BaseApplication.getContext(), label, null)
                } else {
                    MobclickAgent.onEventObject(BaseApplication.getContext(), eventId, attributes)
                    TalkingDataSDK.onEvent(BaseApplication.getContext(), label, attributes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onPageBegin() {
    }

    fun onPageEnd() {
    }

    fun onFavorite(category: String, content: String) {
        // Unlike onEvent, this runs on the caller's thread and has no try/catch.
        TalkingDataSDK.onFavorite(category, content)
    }

    /**
     * umeng、talkingData 组件先做预初始化
     */
    fun preInit() {
        // Debug builds turn on Umeng logging; other builds turn off TalkingData verbose logs.
        UMConfigure.setLogEnabled(BaseApplication.isDebug())
        if (!BaseApplication.isDebug()) {
            TalkingDataSDK.setVerboseLogDisable()
        }

        UMConfigure.preInit(context, FlavorConfig.getUmengAppKey(), marketChannel)
        val config = TalkingDataSDKConfig()
        // Turns off collection of IMEI/MEID, MAC address, the app list and location before
        // TalkingData starts.
        config.setIMEIAndMEIDEnabled(false).setMACEnabled(false).setAppListEnabled(false).setLocationEnabled(false)
        TalkingDataSDK.setConfig(config)
        TalkingDataSDK.initSDK(context, FlavorConfig.getTalkingDataAppId(), marketChannel, "")
        LogUtil.log("TAG_初始化_INIT", "Umeng debug=${BaseApplication.isDebug()} preIniting...")
    }

}
