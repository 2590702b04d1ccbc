/*
 * Records a one-time system activation and custom activations on days 1 to 6 after the first one,
 * keyed by the device's oaid. Both entry points first resolve the oaid from a memory cache, then
 * the key-value store, then the Umeng SDK. They then do their work on IO or Default coroutines in
 * this object's scope. System activation only stores a date and sends an analytics event. Custom
 * activation reads the stored first and last dates, picks a dataType from the day gap, and sends a
 * request chosen by the market string. It saves dates only when the response's ret is 0.
 */
package app.activation

import app.base.BaseApplication
import app.channel.AppConfig.AuditModeHolder
import app.storage.KvStore
import com.bratenor.news.core.business.analytics.AnalyticsHelper
import com.bratenor.news.core.entity.DeviceIds
import com.bratenor.news.core.net.ActiveResp
import com.bratenor.news.core.util.ImeiUtils
import com.bratenor.news.core.util.LogUtil
import com.umeng.commonsdk.UMConfigure
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * The scope's context is a SupervisorJob plus Main, so a failing child coroutine does not cancel
 * the others and launches with no dispatcher run on Main.
 */
object ActivationManager : CoroutineScope {

    private var job: Job = SupervisorJob()

    /**
     * Volatile, because the oaid may be written on the SDK's callback thread and read from IO or
     * Default coroutines.
     */
    @Volatile
    private var cachedOaid: String? = null

    /**
     * Stays null while no IMEI is known, so getImei retries the lookup on its next call.
     */
    @Volatile
    private var cachedImei: String? = null

    /**
     * 上传系统激活
     */
    fun startSystemActivation() {
        LogUtil.i("TAG_初始化_激活", "上传系统激活开始 ${Thread.currentThread().name}")
        // The callback may run at once on this thread or later from the SDK. launch moves the
        // storage and analytics work onto IO either way.
        fetchOaid { oaid ->
            launch(Dispatchers.IO) {
                if (oaid != null) {
                    LogUtil.i("TAG_初始化_激活", "系统激活oaid = $oaid")
                    reportSystemActivation(oaid)
                } else {
                    LogUtil.i("TAG_初始化_激活", "系统激活获取oaid失败")
                }
            }
        }
    }

    /** 系统激活上报 */
    private fun reportSystemActivation(oaid: String) {
        try {
            // Activation counts as done once any date is stored, so the success event is sent at
            // most once while that key exists.
            val activated = KvStore.getString("STORE_SYS_ACTIVE_DATE", null) != null
            if (!activated) {
                val date = currentDate()
                LogUtil.i("TAG_初始化_激活", "系统激活成功")
                KvStore.putString("STORE_SYS_ACTIVE_DATE", currentDate())
                AnalyticsHelper.onEvent(
                    BaseApplication.getContext(),
                    "SYS_ACTIVE_OK",
                    "系统激活成功",
                    mapOf(
                        "oaid" to oaid,
                        "date" to date,
                        "market" to AuditModeHolder.getMarket()
                    )
                )
            }
        } catch (e: Exception) {
            try {
                LogUtil.i("TAG_初始化_激活", "系统激活失败 result = ${e.message}")
                // The failure event sends an empty date, because no date was stored on this path.
                AnalyticsHelper.onEvent(
                    BaseApplication.getContext(),
                    "SYS_ACTIVE_FAILED",
                    "系统激活失败",
                    mapOf(
                        "oaid" to oaid,
                        "date" to "",
                        "market" to AuditModeHolder.getMarket()
                    )
                )
            } catch (e: Exception) {
                // A failure while reporting the failure is only printed, so nothing escapes to the
                // caller.
                e.printStackTrace()
            }
        }
    }

    /** 启动自定义激活协程 */
    fun launchCustomActivation() {
        launch(Dispatchers.IO) {
            LogUtil.i("TAG_初始化_激活", "上传自定义激活开始 ${Thread.currentThread().name}")
            // Inside this lambda, launch resolves to the enclosing IO coroutine's scope, so the
            // Default job is that coroutine's child.
            fetchOaid { oaid ->
                LogUtil.i("TAG_初始化_激活", "开始自定义激活oaid = $oaid")
                if (oaid != null) {
                    launch(Dispatchers.Default) {
                        activateCustom(oaid)
                    }
                } else {
                    LogUtil.i("TAG_初始化_激活", "自定义激活获取oaid失败")
                }
            }
        }
    }

    /** 自定义激活 */
    private suspend fun activateCustom(oaid: String) {
        val deviceIds = DeviceIds()
        deviceIds.oaid = oaid
        deviceIds.imei = getImei()
        val firstCustomDate = KvStore.getString("STORE_FIRST_CUSTOM_ACTIVE_DATE", null)
        val lastActiveDate = KvStore.getString("STORE_LAST_CUSTOM_ACTIVE_DATE", null)
        val today = currentDate()
        // With no first date stored, this is a first activation. That date is written only after a
        // successful response, so a failed first attempt is retried on a later run.
        if (firstCustomDate == null) {
            // 还没有保存过自定义激活日期
            LogUtil.i("TAG_初始化_激活", "没有保存过激活日期")
            // 1.自定义激活
            val resp = activateSystem(deviceIds)
            // Failure codes tell the analytics event which case failed: -4 means no response on a
            // first activation, and -1 means a response whose ret was not 0. A later retry with no
            // response uses -3.
            reportCustomResult(resp, if (resp == null) -4 else -1, firstCustomDate, today)
        } else {
            LogUtil.i("TAG_初始化_激活", "保存过激活日期")
            // Both dates are yyyyMMdd strings from currentDate, so plain equality means the same
            // calendar day.
            val hasActivatedToday = lastActiveDate == today
            LogUtil.i(
                "TAG_初始化_激活",
                "hasActivatedToday=${hasActivatedToday}, lastActiveDate=$lastActiveDate, today=$today"
            )
            if (hasActivatedToday) {
                // 本日已激活，无需重复提交
                reportCustomResult(null, 0, firstCustomDate, today)
            } else {
                // 查看间隔日期
                val diff = daysSince(firstCustomDate)
                LogUtil.i("TAG_初始化_激活", "diff = $diff")
                // Example: with the first date stored two days ago, diff is 2 and retryActivation
                // sends dataType 3. A gap of 0, 7 or more, or a negative gap from a future stored
                // date, goes to the -2 branch and sends no request.
                if (diff in 1..6) {
                    LogUtil.i("TAG_初始化_激活", "计算天数 diff=$diff, 开始上传自定义激活")
                    val resp = retryActivation(diff.toInt(), deviceIds)
                    reportCustomResult(resp, if (resp == null) -3 else -1, firstCustomDate, today)
                } else {
                    LogUtil.i("TAG_初始化_激活", "计算天数失败 diff=$diff")
                    reportCustomResult(null, -2, firstCustomDate, today)
                }
            }
        }
    }

    /** 上报自定义激活结果 */
    private fun reportCustomResult(
        resp: ActiveResp?,
        code: Int,
        firstCustomDate: String?,
        today: String
    ) {
        // Success depends only on ret being 0, whatever code was passed, so code matters only on
        // the failure path.
        if (resp?.ret == 0) {
            LogUtil.i("TAG_初始化_激活", "自定义激活成功")
            saveCustomActivateDate(firstCustomDate, today)
            AnalyticsHelper.onEvent(
                BaseApplication.getContext(),
                "CUSTOM_ACTIVE_OK",
                "自定义激活成功"
            )
        } else {
            LogUtil.e("TAG_初始化_激活", "自定义激活失败 $code")
            // Only -1, -3 and -4 produce a failure analytics event. Codes 0 and -2 only log, and
            // any other code does nothing.
            when (code) {
                0 -> {
                    LogUtil.i("TAG_初始化_激活", "今日已提交过自定义激活，无需重复提交")
                }

                -1, -3, -4 -> {
                    LogUtil.e("TAG_初始化_激活", "自定义激活失败 $code")
                    AnalyticsHelper.onEvent(
                        BaseApplication.getContext(),
                        "CUSTOM_ACTIVE_FAILED",
                        "自定义激活失败",
                        mapOf("failReasonCode" to code.toString())
                    )
                }

                -2 -> {
                    LogUtil.i("TAG_初始化_激活", "不在1-6天次留的激活，无需提交")
                }
            }
        }
    }

    /** 保存自定义激活日期 */
    private fun saveCustomActivateDate(firstCustomDate: String?, today: String) {
        // The first date is written only once, while the last date is overwritten on every
        // success. This is how later runs measure the day gap and skip a second request on the
        // same day.
        if (firstCustomDate == null) {
            // 首次自定义激活
            KvStore.putString("STORE_FIRST_CUSTOM_ACTIVE_DATE", today)
            LogUtil.i("TAG_初始化_激活", "首日自定义激活成功")
        }
        KvStore.putString("STORE_LAST_CUSTOM_ACTIVE_DATE", today)
    }

    /** 获取oaid */
    private fun fetchOaid(callback: (oaid: String?) -> Unit) {
        // The lookup order is memory, then storage, then the SDK. Only the SDK path saves the
        // result, through onOaidReceived.
        if (cachedOaid == null) {
            val cache = KvStore.getString("STORE_OAID", null)
            if (cache == null) {
                // If getOaid throws, the exception is logged and the callback is never called, so
                // neither activation runs on this attempt.
                try {
                    UMConfigure.getOaid(BaseApplication.getContext()) { id ->
                        onOaidReceived(callback, id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.i("TAG_初始化_激活", "UMConfigure.getOaid获取oaid失败，原因=${e.message}")
                }
            } else {
                cachedOaid = cache
                callback(cachedOaid)
            }
        } else {
            LogUtil.i("TAG_初始化_激活", "oaid3 == ${cachedOaid}")
            callback(cachedOaid)
        }
    }

    /** oaid获取到，并保存 */
    private fun onOaidReceived(callback: (oaid: String?) -> Unit, oaid: String) {
        // Saving before the callback means later runs, including after a restart, read the oaid
        // from storage instead of asking the SDK again.
        KvStore.putString("STORE_OAID", oaid)
        cachedOaid = oaid
        LogUtil.i("TAG_初始化_激活", "oaid == ${cachedOaid}")
        callback(oaid)
    }

    /**
     * Only a non-null IMEI is stored. Any Throwable is logged and swallowed, and the cached value,
     * possibly null, is returned.
     */
    private fun getImei(): String? {
        try {
            if (cachedImei == null) {
                var value = KvStore.getString("STORE_IMEI", null)
                if (value == null) {
                    value = ImeiUtils.getImei(BaseApplication.getContext())
                    if (value != null) {
                        KvStore.putString("STORE_IMEI", value)
                    }
                }
                cachedImei = value
            }
        } catch (e: Throwable) {
            LogUtil.e("TAG_初始化_激活", "getImei error ${e.message}")
        }
        return cachedImei
    }

    private suspend fun activateSystem(deviceIds: DeviceIds): ActiveResp? {
        return activateByChannel(deviceIds, 1)
    }

    /**
     * Day n of retention maps to dataType n+1, so days 1 to 6 give types 2 to 7. Any other gap
     * gives -1, which activateByChannel turns into null without a request.
     */
    private suspend fun retryActivation(retryDiff: Int, deviceIds: DeviceIds): ActiveResp? {
        return try {
            // 第 n 天次留对应 dataType n+1
            val type = when (retryDiff) {
                in 1..6 -> retryDiff + 1
                else -> -1
            }
            activateByChannel(deviceIds, type)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Any Throwable from a request is caught and returned as null, so callers only need to handle
     * a null response.
     */
    private suspend fun activateByChannel(deviceIds: DeviceIds, dataType: Int): ActiveResp? {
        if (dataType == -1) return null
        val msg = if (dataType == 0) "系统激活 dataType=$dataType" else "自定义激活 dataType=$dataType"
        LogUtil.d(msg)
        try {
            // Branches are checked in order. The first matches any market string containing its
            // literal, and the others need an exact match. Unmatched markets fall through to the
            // package request.
            val resp = when {
                AuditModeHolder.getMarket().contains("xiaomi") -> {
                    LogUtil.d("TAG_初始化_激活", "XIAOMI 渠道激活 $dataType")
                    activateXiaomi(deviceIds, dataType)
                }
                AuditModeHolder.getMarket() == "oppo" -> {
                    LogUtil.d("TAG_初始化_激活", "OPPO 渠道激活 $dataType")
                    activateOppo(deviceIds, dataType)
                }
                AuditModeHolder.getMarket() == "huaweiads" -> {
                    LogUtil.d("TAG_初始化_激活", "HONOR 渠道激活 $dataType")
                    activateHonorOrVivo(deviceIds, dataType)
                }
                AuditModeHolder.getMarket() == "vivo" -> {
                    LogUtil.d("TAG_初始化_激活", "VIVO 渠道激活 $dataType")
                    activateHonorOrVivo(deviceIds, dataType)
                }
                else -> {
                    LogUtil.d("TAG_初始化_激活", "其他 渠道激活 $dataType")
                    activateDefault(deviceIds, dataType)
                }
            }
            return resp
        } catch (e: Throwable) {
            LogUtil.d("激活失败，原因=${e.message}")
            return null
        }
    }

    /** 默认激活 */
    private suspend fun activateDefault(deviceIds: DeviceIds, dataType: Int): ActiveResp? {
        return ActivatePkgRequest(dataType, deviceIds).request()
    }

    /** OPPO 渠道激活 */
    private suspend fun activateOppo(deviceIds: DeviceIds, dataType: Int): ActiveResp? {
        // A dataType of 0 gets an ActiveResp(0) built here without sending a request, and other
        // types send one.
        return if (dataType == 0) ActiveResp(0) else
            ActivateRequest(dataType, deviceIds).request()
    }

    /** XIAOMI 渠道激活 */
    private suspend fun activateXiaomi(deviceIds: DeviceIds, dataType: Int): ActiveResp? {
        return ActivateBodyRequest(deviceIds, dataType).request()
    }

    /** HONOR 或 VIVO 渠道激活 */
    private suspend fun activateHonorOrVivo(deviceIds: DeviceIds, dataType: Int): ActiveResp? {
        return if (dataType == 0) ActiveResp(0) else
            ActivateChannelRequest(dataType, deviceIds).request()
    }

    /**
     * yyyyMMdd lets equal days compare as equal strings, and daysSince can parse the stored value
     * back: the digits are ASCII whatever the device's locale.
     */
    private fun currentDate(): String =
        SimpleDateFormat(
            "yyyyMMdd",
            Locale.US
        ).format(System.currentTimeMillis())

    /**
     * Main is the default dispatcher here, so each launch above names IO or Default to keep
     * storage and network calls off it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * The stored yyyyMMdd string is parsed back into a LocalDate and counted in whole days to
     * today's date in the system default zone. For example, a first date three calendar days
     * before today gives 3.
     */
    private fun daysSince(firstCustomDate: String): Long {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val start = LocalDate.parse(firstCustomDate, formatter)
        val end = LocalDate.now()
        return ChronoUnit.DAYS.between(start, end)
    }
}
