/*
 * Plays one video with the GSY player above a related-content list, and fills that list with ads
 * from two sources in rounds. Each round starts from loadMore: it clears pendingAds, then runs
 * config-ad loading on the IO dispatcher and GroMore SDK loading on Main at the same time. Each
 * path reports back by sending a message with what == 1 to mainHandler. handleMessage waits for
 * both messages, mixes pendingAds through FeedAdMixer and appends the result to the adapter.
 * onInit has to set up detailData, the handler and the adapter before the first loadMore. Favorite
 * state goes through the base class's save/get/add/remove methods.
 */
package com.bratenor.news.core.ui.activity

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.gyf.immersionbar.ImmersionBar
import com.bratenor.news.core.R
import com.bratenor.news.core.business.analytics.AnalyticsHelper
import com.bratenor.news.core.databinding.ActivityDetailVideoBinding
import com.bratenor.news.core.entity.DetailData
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.ui.v2.adapter.NewsListAdapterV2
import com.bratenor.news.core.ui.view.pull2refresh.NewsLinearLayoutManager
import com.bratenor.news.core.util.LogUtil
import com.bratenor.news.core.util.RecyclerHelper
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ads.FeedAdMixer
import app.base.BaseApplication
import app.channel.AppConfig
import app.channel.FlavorConfig
import app.dialog.SettingsDialog
import app.event.MessageEvent
import app.feed.AdFeedItem
import app.feed.BaseFeedItem
import ad.AdSdkInitializer
import ad.FeedAdLoader
import app.image.FontSizeCallback
import app.model.ContentItem
import app.player.SampleVideoCallBack
import app.video.FullscreenVideoManager

import org.greenrobot.eventbus.EventBus

/**
 * 视频详情页（V2）。
 * 主要职责：
 * - 使用 GSY 播放器播放视频
 * - 展示相关内容列表，并穿插配置化广告与 GroMore 信息流广告
 * - 收藏与字体设置
 */

class DetailVideoActivityV2 : AbsDetailActivity<ActivityDetailVideoBinding>(
    ActivityDetailVideoBinding::inflate
) {
    companion object {
        private const val TAG: String = "TAG_详情"
        private const val TAG_AD: String = "TAG_广告_GroMore"
    }

    /**
     * Built once in parseIntent. The title bar, player and adapter setup all read it, so
     * parseIntent has to run first.
     */
    private lateinit var detailData: DetailData
    private lateinit var videoOption: GSYVideoOptionBuilder
    private lateinit var orientationUtils: OrientationUtils

    /**
     * Null before initHandler and after onDestroy. In those windows every send or post made with
     * ?. is dropped without error.
     */
    var mainHandler: Handler? = null
        private set
    private var feedAdLoader: FeedAdLoader? = null
    /**
     * Reset on every loadGroMoreAds call. It is read only to log how long the feed load took.
     */
    var adLoadStartTime: Long = 0L
        private set
    /**
     * loadGroMoreAds runs once per round, but this flag limits the banner to a single request for
     * the life of the activity.
     */
    private var bannerRequested: Boolean = false

    /**
     * Set only in onPrepared. It gates player release in onDestroy and configuration handling.
     */
    private var videoStarted: Boolean = false
    private var paused: Boolean = false

    private lateinit var adapter: NewsListAdapterV2
    /**
     * Main-dispatcher scope that is not tied to the lifecycle. onDestroy cancels it, which stops
     * config-ad jobs that are still running.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var contentList: MutableList<BaseFeedItem> = ArrayList<BaseFeedItem>()

    /**
     * Counts what == 1 messages in the current ad round. It goes from 0 to 2 and is then reset.
     */
    private val handlerIndex: AtomicInteger = AtomicInteger(0)

    /**
     * A load-more request fetches only a new ad round. The items are appended after whatever the
     * list already holds.
     */
    private fun loadMore() {
        loadChannelAds()
    }

    /**
     * Both ad paths add to this list, and loadChannelAds replaces it at the start of each round.
     */
    private var pendingAds: MutableList<BaseFeedItem> = ArrayList()
    private val feedAdMixer by lazy { FeedAdMixer(this) }
    private val subChannel: String = "detail_video"

    /**
     * Missing string extras stay null. The favorite is read with the typed getSerializableExtra on
     * API 33 and above and with a cast below that. Any exception is caught and logged, so the
     * favorite is not saved from the intent.
     */
    private fun parseIntent() {
        val mUrl = intent.getStringExtra("mUrl")
        val mTitle = intent.getStringExtra("mTitle")
        val mVideoUrl = intent.getStringExtra("mVideoUrl")
        val mChannelId = intent.getStringExtra("mChannelId")
        val mThumbUrl = intent.getStringExtra("mThumbUrl")
        val isDetail = intent.getBooleanExtra("isDetail", false)
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                saveFavorite(intent.getSerializableExtra("favorite", ContentItem::class.java))
            } else {
                saveFavorite(intent.getSerializableExtra("favorite") as ContentItem?)
            }
        } catch (_: Exception) {
            LogUtil.d(TAG, "没有Favorite")
        }
        detailData = DetailData(mUrl, mTitle, mChannelId, isDetail, getFavorite(), mVideoUrl, mThumbUrl)
    }

    /**
     * 展示 Banner 广告
     */
    private fun showBannerAd() {
        // Does nothing while feedAdLoader is null. On success the container is emptied first, so
        // it holds only the newest banner. On failure it is just emptied.
        feedAdLoader?.loadBanner(
            activity = this,
            onSuccess = { adView ->
                binding.bannerContainer.removeAllViews()
                binding.bannerContainer.addView(adView)
            },
            onFailure = {
                binding.bannerContainer.removeAllViews()
            }
        )
    }

    /**
     * 发送刷新事件
     */
    private fun postRefreshEvent() {
        // Posts an event with an empty string to the default bus, so subscribers re-read the font
        // setting.
        EventBus.getDefault().post(MessageEvent(""))
    }

    // ==================== Handler 相关 ====================

    /**
     * 重置 Handler 消息计数（收到 2 次消息后才派发广告）
     */
    private fun resetHandlerIndex() {
        handlerIndex.set(0)
    }

    // ==================== 广告处理相关 ====================

    /**
     * 设置适配器
     */
    private fun setupAdapter() {
        // A null channel id becomes an empty string here. The url comes from the favorite's link,
        // or is empty if there is none.
        val channelId = detailData.mChannelId.orEmpty()
        val url = getFavorite()?.link.orEmpty()
        val channel = MultiChannel(0, channelId, url)
        adapter = NewsListAdapterV2(this, contentList, channel)
        adapter.setDetailMode(true)
        val layoutManager = NewsLinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        // Every load-more trigger from the list starts a new two-path ad round.
        adapter.setOnLoadMoreListener(
            {
                loadMore()
            }, binding.recyclerView
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * 派发待添加的广告到列表
     */
    private fun dispatchPendingAds() {
        // If neither path produced ads, the adapter is only refreshed. Otherwise the mixer builds
        // the list that gets appended.
        if (pendingAds.isEmpty()) {
            notifyAdapterChanged()
        } else {
            val mixed = feedAdMixer.mixFeedWithDefault(pendingAds)
            postAdsToAdapter(mixed)
        }
    }

    /**
     * 在主线程添加广告到适配器
     */
    private fun addAdsToAdapter(ads: List<BaseFeedItem>?) {
        // A null list is ignored. Ads always go to the end of the adapter's data.
        if (ads != null) {
            adapter.data.addAll(ads)
            adapter.notifyDataChanged()
        }
    }

    private fun increaseHandlerIndex() {
        handlerIndex.incrementAndGet()
    }

    /**
     * Ad dispatch waits for two what == 1 messages per round: one from the config-ad path (ads or
     * no usable channel id) and one from the GroMore path (result, error, empty load, failed SDK
     * start, or audit mode). Each increment is checked
     * against 2 and the counter resets there, so the count never goes past 2. Other message codes
     * are counted as zero.
     */
    private fun handleMessage(message: Message) {
        if (message.what == 1) {
            increaseHandlerIndex()
        }
        // Example: the config path's message moves the count from 0 to 1, and the GroMore path's
        // message moves it to 2. The count is reset before dispatch, so a failed dispatch is only
        // logged and the next round still starts from 0.
        if (handlerIndex.get() == 2) {
            resetHandlerIndex()
            try {
                dispatchPendingAds()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(TAG_AD, "handlerIndex error ${e.message}")
            }
        }
    }

    /**
     * Audit mode leaves feedAdLoader null, so loadBanner and loadFeedAds become no-ops through ?. .
     * The null check keeps a single loader across repeated calls.
     */
    private fun initFeedAdLoader() {
        if (AppConfig.ConfigStore.isAuditMode()) return
        if (feedAdLoader == null) {
            feedAdLoader = FeedAdLoader(FlavorConfig.slotIdForBrand).also {
                it.attach(this)
            }
        }
    }

    private fun setupVideoPlayer() {
        val videoPlayer = binding.videoPlayer
        // build below applies videoOption to this same player, so the option settings are set
        // after this call.
        videoPlayer.setUp(detailData.mVideoUrl, true, detailData.title)

        // Orientation following is turned off. The screen then rotates only through the explicit
        // fullscreen button, and onConfigurationChanged skips the player while it stays disabled.
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        orientationUtils.setEnable(false)
        orientationUtils.setRotateWithSystem(false)

        videoOption = GSYVideoOptionBuilder()

        videoOption.setUrl(detailData.mVideoUrl)
            .setIsTouchWiget(true)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(false)
            .setLockLand(true)
            .setRotateViewAuto(false)
            .setVideoTitle(detailData.title)
            .setVideoAllCallBack(object : SampleVideoCallBack() {
                // Disables orientation again once the video is ready, and records that playback
                // started for the lifecycle methods.
                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    orientationUtils.setEnable(false)
                    videoStarted = true
                }

                override fun onPlayError(url: String?, vararg objects: Any) {
                    super.onPlayError(url, *objects)
                    LogUtil.e(TAG, "播放失败 url=$url error=$objects")
                }

                // Leaving fullscreen returns the screen to portrait and disables orientation and
                // system rotation again.
                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    orientationUtils.backToProtVideo()
                    orientationUtils.setEnable(false)
                    orientationUtils.setRotateWithSystem(false)
                }
            })
            .setLockClickListener { _, _ ->
                orientationUtils.setEnable(false)
            }
            .build(binding.videoPlayer)

        val backButton: ImageView = binding.videoPlayer.getBackButton()
        RecyclerHelper.applyBackButton(backButton)

        // Playback starts automatically as soon as the screen opens.
        binding.videoPlayer.startPlayLogic()

        // Replaces the player's default fullscreen action with startWindowFullscreen, passing true
        // for both the action bar and the status bar.
        binding.videoPlayer.getFullscreenButton().setOnClickListener {
            binding.videoPlayer.startWindowFullscreen(this@DetailVideoActivityV2, true, true)
        }
    }

    private fun initHandler() {
        // The callback returns false, so Handler's own handleMessage also runs afterwards. The
        // base Handler version does nothing.
        mainHandler = Handler(Looper.getMainLooper(), Handler.Callback {
            handleMessage(it)
            false
        })
    }

    /**
     * 在主线程添加广告
     */
    private fun postAdsToAdapter(ads: List<BaseFeedItem>?) {
        // Runs on the main looper. If the handler is already null, the ads are dropped.
        mainHandler?.post { addAdsToAdapter(ads) }
    }

    /**
     * 设置状态栏
     */
    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusBarView)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.immersion_bar_color)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * 设置标题栏 & 收藏按钮
     */
    private fun setupTitleBar() {
        val titleBar = binding.titleBar
        titleBar.onBackInvoke = { finish() }

        // The setting and favorite actions are shown only when the intent marked this as a detail
        // page.
        if (!detailData.isDetail) {
            titleBar.hideActions()
        } else {
            titleBar.showActions()
        }

        // The chosen font size is stored globally, then a refresh event is posted so other screens
        // can apply it.
        titleBar.onSettingInvoke = {
            SettingsDialog(this, object : FontSizeCallback {
                override fun onFontSizeChanged(fontSizeType: CpuLpFontSize) {
                    AppConfig.FontSizeHolder.fontSize = fontSizeType
                    postRefreshEvent()
                }
            }).show()
        }

        // Flips the view's selected state, shows a toast and adds or removes the favorite to match
        // the new state.
        titleBar.onCollectInvoke = { view ->
            val isSelected = view.isSelected
            val newSelected = !isSelected

            if (newSelected) {
                runOnUiThread {
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show()
                }
                addFavorite()
            } else {
                runOnUiThread {
                    Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show()
                }
                removeFavorite()
            }
            view.isSelected = newSelected
        }

        syncFavoriteState()
    }

    /**
     * 初始化 SDK 并开始加载广告
     */
    private fun initSdkAndLoad() {
        // In audit mode no SDK work happens. The GroMore path's single message is sent right away
        // so the round can still complete.
        if (AppConfig.ConfigStore.isAuditMode()) {
            val msg = Message()
            msg.what = 1
            mainHandler?.sendMessage(msg)
            return
        }

        // If the SDK is already ready, ads load at once. Otherwise the SDK is initialized and
        // started, and ads load from the success callback.
        if (TTAdSdk.isSdkReady()) {
            loadGroMoreAds()
        } else {
            val context: Application = BaseApplication.getContext()
            AdSdkInitializer.initialize(context)
            // A start failure loads no GroMore ads but still sends this path's message.
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    LogUtil.d(TAG_AD, "success: " + TTAdSdk.isSdkReady())
                    loadGroMoreAds()
                }

                override fun fail(code: Int, msg: String) {
                    LogUtil.d(TAG_AD, "fail:  code = $code msg = $msg")
                    mainHandler?.sendEmptyMessage(1)
                }
            })
        }
    }

    /**
     * 初始化和加载广告
     */
    private fun loadChannelAds() {
        // Starts a fresh list, so ads gathered in an earlier round are not mixed in again.
        pendingAds = ArrayList()

        // 加载配置化广告
        feedAdMixer.runWhenReady {
            scope.launch(Dispatchers.IO) {
                // A null or non-numeric channel id loads no config ads, but this path's message is
                // still sent, so the round reaches 2.
                val channelIdStr = detailData.mChannelId ?: return@launch addPendingAds(null)
                val channelId = channelIdStr.toIntOrNull() ?: return@launch addPendingAds(null)
                val configAds = feedAdMixer.loadAds(channelId)
                // The result goes back to Main before being added, so pendingAds is changed on the
                // main thread in this case.
                withContext(Dispatchers.Main) {
                    addPendingAds(configAds)
                }
            }
        }

        // 异步加载 GroMore 广告
        scope.launch(Dispatchers.Main) {
            initSdkAndLoad()
        }
    }

    /**
     * Adds any ads, then sends this path's message. The early-return cases call it on the IO
     * thread. The message is still handled on the main looper, because the handler is bound to it.
     */
    private fun addPendingAds(ads: List<BaseFeedItem>?) {
        if (ads != null) {
            pendingAds.addAll(ads)
        }
        val msg = Message()
        msg.what = 1
        mainHandler?.sendMessage(msg)
    }

    /**
     * 加载 GroMore 广告
     */
    private fun loadGroMoreAds() {
        // Marks when this round's feed request started, for the load-time log.
        adLoadStartTime = System.currentTimeMillis()
        LogUtil.d(TAG_AD, "loadGroMoreAds")
        initFeedAdLoader()
        requestFeedAds()
        // Only the first round requests a banner.
        if (!bannerRequested) {
            bannerRequested = true
            showBannerAd()
        }
    }

    /**
     * 刷新适配器
     */
    private fun notifyAdapterChanged() {
        adapter.notifyDataChanged()
    }

    private fun requestFeedAds() {
        feedAdLoader?.loadFeedAds(object : TTAdNative.FeedAdListener {
            // An error still counts as the GroMore path's message for the round, and it is also
            // reported to analytics.
            override fun onError(code: Int, msg: String?) {
                LogUtil.e(TAG_AD, "onError: $code $msg")
                val msg = Message()
                msg.what = 1
                mainHandler?.sendMessage(msg)
                AnalyticsHelper.onEvent(
                    BaseApplication.getContext(), "ad_gm_feed_error", "GroMore Feed请求广告失败",
                    hashMapOf(
                        "subChannel" to subChannel,
                    )
                )
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // Analytics failures are caught here, so they cannot stop the completion message
                // below.
                try {
                    AnalyticsHelper.onEvent(
                        BaseApplication.getContext(), "ad_gm_feed_ok", "GroMore Feed请求广告成功",
                        hashMapOf(
                            "size" to (ads?.size ?: 0).toString(),
                            "subChannel" to subChannel,
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null or empty result still sends the round's message, with nothing added.
                if (ads.isNullOrEmpty()) {
                    val msg = Message()
                    msg.what = 1
                    mainHandler?.sendMessage(msg)
                    return
                }
                // Each ad gets its own render listener and is rendered. The listener only logs and
                // reports analytics, and it does not affect whether the ad goes into the list.
                for (ad in ads) {
                    val listener = object : MediationExpressRenderListener {
                        override fun onRenderSuccess(view: View?, width: Float, height: Float, selfRenderView: Boolean) {
                            LogUtil.d(TAG_AD, "onRenderSuccess")
                            AnalyticsHelper.onEvent(
                                BaseApplication.getContext(), "ad_gm_feed_render_ok", "GroMore Feed渲染广告成功",
                                hashMapOf(
                                    "subChannel" to subChannel,
                                )
                            )
                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            LogUtil.e(TAG_AD, "onRenderFail")
                            AnalyticsHelper.onEvent(
                                BaseApplication.getContext(), "ad_gm_feed_render_error", "GroMore Feed渲染广告失败",
                                hashMapOf(
                                    "oaid" to AppConfig.oaid,
                                    "market" to AppConfig.market,
                                    "subChannel" to subChannel,
                                )
                            )
                        }

                        override fun onAdShow() {
                            LogUtil.d(TAG_AD, "onAdShow")
                            AnalyticsHelper.onEvent(
                                BaseApplication.getContext(), "ad_gm_feed_exp", "GroMore_Feed广告展示",
                                hashMapOf(
                                    "oaid" to AppConfig.oaid,
                                    "market" to AppConfig.market,
                                    "subChannel" to subChannel,
                                )
                            )
                        }

                        override fun onAdClick() {
                            LogUtil.d(TAG_AD, "onAdClicked")
                            AnalyticsHelper.onEvent(
                                BaseApplication.getContext(), "ad_gm_feed_click", "GroMore_Feed广告点击",
                                hashMapOf(
                                    "oaid" to AppConfig.oaid,
                                    "market" to AppConfig.market,
                                    "subChannel" to subChannel,
                                )
                            )
                        }
                    }

                    ad.setExpressRenderListener(listener)
                    ad.render()
                }
                // Every loaded ad is wrapped and queued straight away, whatever its render
                // outcome.
                val gmAds = ads.map { AdFeedItem(feedAd = it) }
                pendingAds.addAll(gmAds)
                // Example: a start time of 1,000 ms and a load time of 1,350 ms log a value of 350
                // ms.
                val loadTime = System.currentTimeMillis() - adLoadStartTime
                LogUtil.d(TAG_AD, "onFeedAdLoad: $ads 耗时 =  ${loadTime}ms")
                val msg = Message()
                msg.what = 1
                mainHandler?.sendMessage(msg)
            }
        })
    }

    /**
     * parseIntent runs first because later steps read detailData. The handler and adapter must
     * exist before loadMore, or the round's messages and dispatch would have no target.
     */
    override fun onInit() {
        parseIntent()
        setupStatusBar()
        setupTitleBar()
        setupVideoPlayer()
        initHandler()
        setupAdapter()
        initFeedAdLoader()
        loadMore()
    }

    /**
     * Forced onto the UI thread because the caller's thread is not known here.
     */
    override fun setFavorite(isCollect: Boolean) {
        runOnUiThread {
            binding.titleBar.favoriteView.isSelected = isCollect
        }
    }

    /**
     * Asks for portrait first. The fullscreen manager may then consume the back press; otherwise
     * the activity handles it normally.
     */
    override fun onBackPressed() {
        orientationUtils.backToProtVideo()
        if (FullscreenVideoManager.handleBackFromFullscreen(this)) return
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The player gets the new configuration only while playback has started, the screen is not
        // paused and orientation handling is enabled.
        if (videoStarted && !paused) {
            if (orientationUtils.isEnable) {
                binding.videoPlayer.onConfigurationChanged(
                    this, newConfig, orientationUtils, true, true
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope first, so pending config-ad jobs stop before the handler is cleared.
        scope.cancel()
        // A failure in any step below is logged and skips the remaining steps.
        try {
            if (videoStarted) {
                binding.videoPlayer.currentPlayer.release()
            }
            orientationUtils.releaseListener()
            // Clears queued ad posts and messages, then nulls the handler so later SDK callbacks
            // send to nothing.
            mainHandler?.removeCallbacksAndMessages(null)
            mainHandler = null
            adapter.refreshHolders()
            feedAdMixer.destroy()
        } catch (e: Throwable) {
            LogUtil.e(TAG, "onDestroy: $e")
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.currentPlayer.onVideoPause()
        // Recorded so onConfigurationChanged ignores rotations while the screen is in the
        // background.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.currentPlayer.onVideoResume()
        paused = false
    }
}
