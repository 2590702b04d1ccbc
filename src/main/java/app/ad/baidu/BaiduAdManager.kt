/*
 * Turns the callback-based Baidu content-ad SDK into a suspend call that returns one page of
 * converted items. loadAds must run first: it builds a NativeCPUManager whose listener converts
 * loaded data and pushes it, or null on error, into an unbuffered-limit channel, then counts down
 * the caller's latch. fetchPage picks a page size, starts loadAd on the IO dispatcher, then
 * suspends until the next channel element arrives, mapping null to a failure Result. Both page
 * setups share one lazily built request, and release drops the manager so later fetches fail at
 * once.
 */
package app.ad.baidu

import android.content.Context
import app.channel.AppConfig
import app.storage.KvStore
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bratenor.news.core.util.AdItemConverter
import com.bratenor.news.core.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * 百度广告管理器（百度广告SDK）
 */
class BaiduAdManager(val context: Context) {
  private val scope = CoroutineScope(Dispatchers.Default)

  /**
   * Unlimited capacity lets listener sends never suspend; elements queue in arrival order and each
   * fetchPage takes exactly one, so an extra or late callback is consumed by the next fetch.
   */
  private val adChannel = Channel<List<Any>?>(Channel.UNLIMITED)

  private var cpuManager: NativeCPUManager? = null


  private fun createRequestBuilder(): CPUAdRequest.Builder {
    val subChannelId = AppConfig.subChannelId
    LogUtil.i("TAG_广告_Baidu", "初始化mSubChannelId = $subChannelId")
    val builder = CPUAdRequest.Builder()
    // 下载类广告的确认策略
    builder.setDownloadAppConfirmPolicy(3)
    // 自定义用户ID：首次生成后持久化保存
    var idKey = KvStore.getString("STORE_OUTER_ID", null)
    // The 32-character dashless UUID is cut to its first 16 characters and persisted, so the same
    // custom user ID is reused on later launches.
    if (idKey == null) {
      idKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
      KvStore.putString("STORE_OUTER_ID", idKey)
    }
    LogUtil.i("TAG_广告_Baidu", "自定义用户ID=$idKey")
    //设置自定义用户ID
    builder.setCustomUserId(idKey)

    // 设置内容场景ID（非空时）
    if (subChannelId.isNotEmpty()) {
      LogUtil.i("TAG_广告_Baidu", "内容场景ID $subChannelId")
      builder.setSubChannelId(subChannelId)
    }
    builder.setLpFontSize(AppConfig.FontSizeHolder.fontSize)

    builder.setLpDarkMode(false)

    val lockNews = AppConfig.isLockNews
    LogUtil.d(BaiduAdManager::class.java.simpleName, "init: $lockNews")
    // The SDK receives the lock-news flag as the string "1" or "0".
    builder.addExtra("locknews", if (lockNews) "1" else "0")

    return builder
  }

  private fun convertAds(dataList: List<IBasicCPUData>?): List<Any> {
    val converter = AdItemConverter()
    val result: MutableList<Any> = ArrayList()
    dataList?.forEach {
      val item = converter.convert(it)
      result.add(item)
    }
    return result
  }

  private var cpuRequest: CPUAdRequest? = null
  /**
   * Built once from AppConfig on first use, so later AppConfig changes are not seen by this
   * instance's request.
   */
  private fun getRequest(): CPUAdRequest? {
    if (cpuRequest == null) {
      cpuRequest = createRequestBuilder().build()
    }
    return cpuRequest
  }

  private fun configureSmallPage(cpuManager: NativeCPUManager?) {
    // 广告配置参数从请求参数中读入
    cpuManager?.setRequestParameter(getRequest())
    // 广告请求超时时间
    cpuManager?.setRequestTimeoutMillis(20 * 1000)
    // The small page asks for 8 items, against 11 in configureLargePage.
    cpuManager?.setPageSize(8)
  }

  /**
   * 初始化百度广告管理器
   */
  private fun initCpuManager() {
    val channelId = AppConfig.channelId
    cpuManager = NativeCPUManager(
      context, channelId, object : NativeCPUManager.CPUAdListener {
        override fun onAdLoaded(v: List<IBasicCPUData>?) {
          scope.launch(Dispatchers.Main) {
            // Conversion happens before sending, so fetchPage receives ready items rather than raw
            // SDK data.
            adChannel.send(convertAds(v))
          }
        }

        override fun onAdError(err: String?, errCode: Int) {
          LogUtil.e("百度广告失败 $err $errCode")
          scope.launch(Dispatchers.Main) {
            // Null is the failure signal that fetchPage turns into Result.failure.
            adChannel.send(null)
          }
        }

        override fun onVideoDownloadSuccess() {
        }

        override fun onVideoDownloadFailed() {
        }

        override fun onLpCustomEventCallBack(
          type: HashMap<String, Any>?, dataPostBackListener: NativeCPUManager.DataPostBackListener?
        ) {
        }

        override fun onDisLikeAdClick(errCode: Int, errMsg: String?) {}
        override fun onExitLp() {}
      }
    )
  }

  private fun configureLargePage(cpuManager: NativeCPUManager?) {
    // 广告配置参数从请求参数中读入
    cpuManager?.setRequestParameter(getRequest())
    // 广告请求超时时间
    cpuManager?.setRequestTimeoutMillis(20 * 1000)
    cpuManager?.setPageSize(11)
  }

  /**
   * 初始化广告管理器并配置请求参数
   */
  fun loadAds(countDownLatch: CountDownLatch) {
    // 初始化百度广告SDK
    initCpuManager()
    // 配置请求参数
    configureLargePage(cpuManager)
    // Counted down only after the manager exists and is configured, so a thread waiting on the
    // latch can call fetchPage safely.
    countDownLatch.countDown()
  }

  fun release() {
    cpuManager = null
  }

  suspend fun fetchPage(pageIndex: Int, channelId: Int, needAd: Boolean): Result<List<Any>> {
    LogUtil.i(
      "TAG_广告_Baidu",
      "正在加载广告1 pageIndex=$pageIndex channelId=$channelId needAd=$needAd"
    )
    // After release no request is sent, so no callback would ever answer.
    if (cpuManager == null) return Result.failure(IllegalStateException("No data received"))
    // needAd true selects the 11-item page, false the 8-item page; needAd is also passed on to
    // loadAd.
    if (needAd) {
      configureLargePage(cpuManager)
    } else {
      configureSmallPage(cpuManager)
    }
    scope.async(Dispatchers.IO) {
      // This await only waits for the request to be issued; the data arrives later through the
      // listener.
      cpuManager?.loadAd(pageIndex, channelId, needAd)
    }.await()
    // 广告结果由回调通过 adChannel 送回，null 表示加载失败
    return scope.async(Dispatchers.IO) {
      // Suspends until the listener sends; if no callback ever arrives, this call never returns.
      val ads = adChannel.receive()
      if (ads != null) {
        Result.success(ads)
      } else {
        Result.failure(IllegalStateException("No data received"))
      }
    }.await()
  }
}
