/*
 * Shows a news article in a WebView and, below it, a list fed with ad items, which it fills once
 * two independent ad paths have each reported back. onCreate binds views, reads the intent,
 * configures the WebView and title bar, builds a main-looper Handler and the adapter, then calls
 * loadMore. Each load round runs a mixer path (helper.loadAds) and a GroMore SDK path (initAdSdk,
 * then loadAds). Each path ends by sending one what=1 message; handleAdMessage counts these in
 * pendingCount and refreshes the list on the second. A font-size change goes out over EventBus and
 * recreates the activity, so the page reloads at the new size.
 */
package com.bratenor.news.core.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import ad.AdSdkInitializer
import ad.FeedAdLoader
import app.base.BaseApplication
import app.image.FontSizeCallback
import app.channel.AppConfig
import app.channel.FlavorConfig
import app.dialog.SettingsDialog
import app.event.MessageEvent
import app.feed.AdFeedItem
import app.feed.BaseFeedItem
import app.ads.FeedAdMixer
import app.model.ContentItem

import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.gyf.immersionbar.ImmersionBar
import com.bratenor.news.core.R
import com.bratenor.news.core.business.analytics.AnalyticsHelper
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.ui.v2.adapter.NewsListAdapterV2
import com.bratenor.news.core.ui.view.pull2refresh.NewsLinearLayoutManager
import com.bratenor.news.core.ui.view.title.TitleBar
import com.bratenor.news.core.util.ActivityHelper
import com.bratenor.news.core.util.LogUtil
import com.bratenor.news.core.util.RecyclerHelper

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * favorite, setFavorite, addFavorite, removeFavorite and initFavoriteState are used here as
 * members of AbsDetailActivity2.
 */
class DetailAdActivity : AbsDetailActivity2() {
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var webViewClient: DetailWebViewClient? = null
    private var chromeClient: DetailChromeClient? = null

    private var titleBar: TitleBar? = null
    private var recyclerView: RecyclerView? = null
    private var adContainer: FrameLayout? = null

    private var url: String? = null
    private var title: String? = null
    private var detailMode = false
    private var channelId: String? = null
    private lateinit var adapter: NewsListAdapterV2

    /**
     * Handed to the adapter when it is built; later appends go through adapter.data instead.
     */
    private var items: MutableList<BaseFeedItem> = ArrayList()

    private val scope = CoroutineScope(Dispatchers.Main)

    private var adLoader: FeedAdLoader? = null
    /**
     * Ads gathered by both paths during one load round. fetchNewsList replaces it with a new empty
     * list at the start of each round, and refreshAdList reads it when the round completes.
     */
    private var adList: MutableList<BaseFeedItem> = ArrayList()
    /**
     * Counts the what=1 messages seen in the current round. It reaches 2 when both paths have
     * reported, then is set back to 0.
     */
    private val pendingCount: AtomicInteger = AtomicInteger(0)

    /**
     * Built on the main looper in setupHandler, and every path reports through it, so
     * handleAdMessage runs on the main thread even when a message comes from an IO coroutine. It
     * is null until setupHandler runs, and the ?. calls drop any message sent before then.
     */
    var handler: Handler? = null
        private set

    private var loadStartTime = 0L
    /**
     * Keeps the banner request to once per activity instance, although loadAds runs again on every
     * load-more round.
     */
    private var bannerLoaded = false

    private val subChannel = "detail_ad"

    private var feedAdEnabled = false

    /**
     * Created on first use, which is the first fetchNewsList call from onCreate.
     */
    private val helper by lazy { FeedAdMixer(this) }

    companion object Starter {
        /**
         * Packs the arguments under the keys that readIntentExtras reads back. A null title
         * becomes "加载中..." and a null channelId an empty string, so those extras are never null
         * when the activity is started here.
         */
        fun start(
            context: Context,
            url: String?,
            title: String?,
            mode: Boolean,
            favorite: ContentItem?,
            channelId: String?,
        ) {
            val intent = Intent(context, DetailAdActivity::class.java)
            intent.putExtra("mUrl", url)
            intent.putExtra("mTitle", title ?: "加载中...")
            intent.putExtra("mChannelId", channelId ?: "")
            intent.putExtra("isDetail", mode)
            intent.putExtra("favorite", favorite)
            context.startActivity(intent)
        }
    }

    /**
     * Wrapped in runOnUiThread so that a call from any thread updates the title bar's favorite
     * view on the main thread.
     */
    override fun onFavoriteChanged(isFavorite: Boolean) {
        runOnUiThread {
            setFavoriteSelected(isFavorite)
        }
    }

    private fun setFavoriteSelected(isFavorite: Boolean) {
        titleBar?.favoriteView?.isSelected = isFavorite
    }

    /**
     * On API 33 and up the typed getSerializableExtra is used; below that, the untyped one plus a
     * cast. Any exception while reading or casting is logged and setFavorite is not called, so
     * favorite keeps the value it already had.
     */
    private fun readIntentExtras() {
        url = intent.getStringExtra("mUrl")
        title = intent.getStringExtra("mTitle")
        channelId = intent.getStringExtra("mChannelId")
        detailMode = intent.getBooleanExtra("isDetail", false)
        try {
            setFavorite(
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra(
                        "favorite",
                        ContentItem::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("favorite") as ContentItem?
                }
            )
        } catch (e: Exception) {
            LogUtil.d("没有Favorite")
        }
    }

    private fun configureImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.OooO0oO)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Must run after readIntentExtras, because detailMode decides whether the action buttons are
     * shown or hidden.
     */
    private fun setupTitleBar() {
        titleBar?.run {
            onBackInvoke = { goBackOrFinish() }
            if (!detailMode) hideActions() else showActions()
            onSettingInvoke = {
                SettingsDialog(
                    this@DetailAdActivity,
                    FontSizeListener(this@DetailAdActivity)
                )
                    .show()
            }

            // The new state is the inverse of the button's current selection. A selected button
            // becomes unselected and calls removeFavorite; an unselected one calls addFavorite.
            // The toast comes first, and the button state is set last.
            onCollectInvoke = { button ->
                val oldValue = button.isSelected
                val newValue = !oldValue
                if (newValue) {  //update to selected
                    runOnUiThread {
                        Toast.makeText(this@DetailAdActivity, "收藏成功", Toast.LENGTH_SHORT).show()
                    }
                    addFavorite()
                } else {
                    runOnUiThread {
                        Toast.makeText(this@DetailAdActivity, "已取消收藏", Toast.LENGTH_SHORT).show()
                    }
                    removeFavorite()
                }
                button.isSelected = newValue
            }
            initFavoriteState()
        }
    }


    /**
     * Returns at once if the layout has no WebView. It keeps references to both clients so
     * onDestroy can clear their activity references, then loads url.
     */
    private fun setupWebView() {
        val view = webView ?: return
        val settings = view.settings
        settings.setJavaScriptEnabled(true)
        settings.setDatabaseEnabled(true)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        settings.setDomStorageEnabled(true)
        settings.setGeolocationEnabled(true)
        settings.setGeolocationDatabasePath(getApplication().getDir("database", 0).getPath())
        settings.setPluginState(WebSettings.PluginState.ON)
        // Uses cached content whenever it exists, even if expired, and goes to the network only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setAllowFileAccess(true)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setDefaultTextEncodingName("utf-8")
        val client = DetailWebViewClient(this@DetailAdActivity)
        webViewClient = client
        webView!!.webViewClient = client
        val chrome = DetailChromeClient(this@DetailAdActivity)
        chromeClient = chrome
        webView!!.webChromeClient = chrome

        // Maps the stored font size to the short name that is sent as prefersfontsize.
        val fontSizeName = when (AppConfig.FontSizeHolder.fontSize) {
            CpuLpFontSize.SMALL -> "sml"
            CpuLpFontSize.REGULAR -> "reg"
            CpuLpFontSize.LARGE -> "lrg"
            CpuLpFontSize.EXTRA_LARGE -> "xlg"
            CpuLpFontSize.XX_LARGE -> "xxl"
        }

        // A null url loads an empty string.
        var newUrl = url ?: ""

        if (newUrl.startsWith("https://cpu.baidu.com/api/") &&
            !newUrl.contains("prefersfontsize")
        ) {
            newUrl = "$newUrl&prefersfontsize=$fontSizeName"
            // A text zoom of 100 leaves sizing to the page's own parameter, so the WebView does
            // not scale the text a second time.
            settings.textZoom = 100
        }

        webView?.loadUrl(newUrl)
    }

    /**
     * Must run before the first refresh, because notifyAdapterChanged and appendToAdapter use the
     * lateinit adapter. The MultiChannel receives channelId or "", and the favorite's link or "".
     */
    private fun setupRecyclerView() {
        adapter = NewsListAdapterV2(
            this, items,
            MultiChannel(0, channelId ?: "", favorite?.link ?: "")
        )

        adapter.animationEnable = true
        recyclerView?.layoutManager = NewsLinearLayoutManager(this)
        // Reaching the end of the list starts a new load round through loadMore.
        adapter.setOnLoadMoreListener({ loadMore() }, recyclerView)
        recyclerView?.adapter = adapter

    }

    /**
     * The callback returns false, so the Handler's own handleMessage is still called after
     * handleAdMessage.
     */
    private fun setupHandler() {
        handler = Handler(Looper.getMainLooper()) { message ->
            handleAdMessage(message)
            false
        }
    }

    /**
     * In audit mode no loader is created, and the adLoader?. calls then make the banner and
     * GroMore feed requests do nothing. Otherwise the loader is built once and reused in later
     * rounds.
     */
    private fun createAdLoader() {
        if (AppConfig.ConfigStore.isAuditMode()) {
            return
        }
        val slotId = FlavorConfig.slotIdForBrand
        LogUtil.d("TAG_测试", "DetailStreamCodeId= $slotId")
        if (adLoader == null) {
            adLoader = FeedAdLoader(slotId).also { it.attach(this) }
        }
    }

    /**
     * Starts both paths of a round. The mixer path waits for helper.runWhenReady, loads on IO and
     * appends on Main; the SDK path starts on Main through initAdSdk. When the helper runs its
     * callback, each path sends one what=1 message, and handleAdMessage's count of 2 depends on
     * that.
     */
    private fun fetchNewsList() {
        // A fresh list for each round keeps the previous round's ads from being appended a second
        // time.
        adList = ArrayList()
        helper.runWhenReady {
            scope.launch(Dispatchers.IO) {
                // A channelId that is not an integer loads no ads, but this path's message is
                // still sent.
                val adChannelId = channelId?.toIntOrNull() ?: return@launch appendAds(null)
                val ads = helper.loadAds(adChannelId)
                withContext(Dispatchers.Main) {
                    appendAds(ads)
                }
            }
        }
        scope.launch(Dispatchers.Main) {
            initAdSdk()
        }
    }

    private fun loadAds() {
        loadStartTime = System.currentTimeMillis()
        LogUtil.d("TAG_广告_GroMore", "loadGroMoreAds")
        createAdLoader()
        // feedAdEnabled is set to false in onCreate: the GroMore path then has nothing to wait for and
        // sends its message at once, so the counter still reaches 2 and the page is shown.
        if (feedAdEnabled) {
            loadGroMoreFeedAds()
        } else {
            handler?.sendEmptyMessage(1)
        }
        if (!bannerLoaded) {
            bannerLoaded = true
            showBannerAd()
        }
    }

    /**
     * Every branch sends exactly one what=1 message: audit mode, error, empty result and loaded
     * ads alike. This keeps the round's count correct.
     */
    private fun loadGroMoreFeedAds() {
        if (AppConfig.ConfigStore.isAuditMode()) {
            val msg = Message()
            msg.what = 1
            handler?.sendMessage(msg)
            return
        }
        adLoader?.apply {
            loadFeedAds(object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    LogUtil.e("TAG_广告_GroMore", "onError: $code $message")
                    val msg = Message()
                    msg.what = 1
                    handler?.sendMessage(msg)
                    AnalyticsHelper.onEvent(
                        BaseApplication.getContext(),
                        "ad_gm_feed_error",
                        "GroMore Feed请求广告失败",
                        mapOf("subChannel" to subChannel)
                    )
                }

                override fun onFeedAdLoad(list: List<TTFeedAd>?) {
                    try {
                        // A failure in the analytics call is caught, so it cannot stop the ads
                        // from being handled or the message from being sent.
                        AnalyticsHelper.onEvent(
                            BaseApplication.getContext(),
                            "ad_gm_feed_ok",
                            "GroMore Feed请求广告成功",
                            mapOf(
                                "size" to (list?.size ?: 0).toString(),
                                "subChannel" to subChannel
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Each ad gets the render listener and render() before it is wrapped in
                    // AdFeedItem and added to adList. A null or empty list adds nothing.
                    if (list != null && list.isNotEmpty()) {

                        list.forEach {
                            it.apply {
                                setExpressRenderListener(FeedAdRenderListener(this@DetailAdActivity))
                                render()
                            }
                        }

                        adList.addAll(
                            list.map { AdFeedItem(feedAd = it) }
                        )

                        val msg = Message()
                        msg.what = 1
                        handler?.sendMessage(msg)
                        return
                    }
                    val msg = Message()
                    msg.what = 1
                    handler?.sendMessage(msg)
                }
            })
        }
    }

    /**
     * On success the banner view replaces whatever adContainer holds; on the other callback the
     * container is emptied.
     */
    private fun showBannerAd() {
        adLoader?.apply {
            loadBanner(
                this@DetailAdActivity,
                { bannerAdView -> addBannerView(bannerAdView) },
                { adContainer?.removeAllViews() }
            )
        }
    }

    private fun addBannerView(bannerAdView: View) {
        adContainer?.removeAllViews()
        adContainer?.addView(bannerAdView)
    }

    /**
     * In audit mode the GroMore path is reported as done without loading anything.
     */
    private fun initAdSdk() {
        if (AppConfig.ConfigStore.isAuditMode()) {
            val msg = Message()
            msg.what = 1
            handler?.sendMessage(msg)
            return
        }

        // If the SDK is not ready, loading waits for the start callback. On failure the GroMore
        // path's message is sent without loading.
        if (!TTAdSdk.isSdkReady()) {
            // initialize runs before TTAdSdk.start, and loading continues only from the success
            // callback.
            AdSdkInitializer.initialize(BaseApplication.getContext())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    LogUtil.d(
                        "TAG_广告_GroMore",
                        "success: ${TTAdSdk.isSdkReady()}"
                    )
                    loadAds()
                }

                override fun fail(
                    code: Int,
                    msg: String?
                ) {
                    LogUtil.d(
                        "TAG_广告_GroMore",
                        "fail:  code = $code msg = $msg"
                    )
                    handler?.sendEmptyMessage(1)
                }
            })
            return
        }

        loadAds()
    }

    /**
     * Example: a round starts at 0. The mixer path's message makes it 1; the GroMore path's
     * message makes it 2, so the count is reset to 0 and the list refreshed. A message with
     * another what value still reaches the check but does not change the count.
     */
    private fun handleAdMessage(message: Message) {
        if (message.what == 1) {
            incrementPending()
        }

        if (pendingCount.get() == 2) {
            // The reset comes before refreshAdList. An exception there is caught and logged, so it
            // cannot leave the count stuck at 2 for the next round.
            resetPending()

            try {
                refreshAdList()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e("TAG_广告_GroMore", "handlerIndex error ${e.message}")
            }
        }
    }

    private fun incrementPending() {
        pendingCount.incrementAndGet()
    }

    private fun resetPending() {
        pendingCount.set(0)
    }

    /**
     * With no ads the adapter is only told to redraw; otherwise the result of
     * helper.mixFeedWithDefault(adList) is appended.
     */
    private fun refreshAdList() {
        if (adList.isEmpty()) {
            notifyAdapterChanged()
            return
        }
        postAdsToHandler(helper.mixFeedWithDefault(adList))
    }

    private fun notifyAdapterChanged() {
        adapter.notifyDataChanged()
    }

    /**
     * post queues the append as a separate message on the main looper, so it runs after the
     * current message is handled. Nothing is appended if handler is null.
     */
    private fun postAdsToHandler(ads: List<BaseFeedItem>?) {
        handler?.post {
            appendToAdapter(ads)
        }
    }

    /**
     * A null list leaves the adapter untouched and sends no notification.
     */
    private fun appendToAdapter(ads: List<BaseFeedItem>?) {
        ads?.let {
            adapter.data.addAll(it)
            adapter.notifyDataChanged()
        }
    }

    /**
     * Called on Main with the loaded ads, or on the IO thread with null when channelId is not an
     * integer. In both cases the message goes through the main-looper handler.
     */
    private fun appendAds(ads: List<BaseFeedItem>?) {
        ads?.let {
            adList.addAll(it)
        }
        val msg = Message()
        msg.what = 1
        handler?.sendMessage(msg)
    }

    /**
     * Any MessageEvent posted to the default bus reaches onMessageEvent, whatever its text.
     */
    private fun postRefreshEvent() {
        EventBus.getDefault().post(MessageEvent(""))
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. recreate rebuilds the activity, so
     * setupWebView reads the new font size and both the page and the ad list load again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        recreate()
    }

    private fun loadMore() {
        fetchNewsList()
    }


    /**
     * Views must be found before readIntentExtras and the setup calls use them. setupHandler and
     * setupRecyclerView must come before loadMore, so that the first round's messages and refresh
     * find a handler and an adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.Oooo)
        ActivityHelper.init(this)


        EventBus.getDefault().register(this)

        progressBar = findViewById(R.id.o0Oo0oo)
        webView = findViewById(R.id.o000OoOO)

        titleBar = findViewById(R.id.o0000Oo0)
        recyclerView = findViewById(R.id.o0000O0)
        adContainer = findViewById(R.id.OooO0o0)

        readIntentExtras()

        configureImmersionBar()
        setupWebView()
        setupTitleBar()
        // With this false, hideWebClutter also never injects its script.
        feedAdEnabled = false


        recyclerView?.apply {
            RecyclerHelper.configure(this)
        }
        setupHandler()
        setupRecyclerView()

        createAdLoader()

        loadMore()
    }

    /**
     * All steps run inside one runCatching, so the first step that throws skips the rest and is
     * only logged. The scope is cancelled first, and the clients' activity references are cleared
     * before the WebView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            scope.cancel()
            EventBus.getDefault().unregister(this)
            chromeClient?.clearActivityRef()
            webViewClient?.clearActivityRef()
            if (webView != null) {
                webView!!.destroy()
            }
            chromeClient = null
            webViewClient = null
            webView = null
            adLoader?.release()
            helper.destroy()
        }.run {
            this.onFailure {
                LogUtil.e("TAG_详情", "onDestroy: $it")
            }
        }

    }

    /**
     * Holds the activity through a WeakReference, which is used only to launch external links.
     */
    inner class DetailWebViewClient(activity: DetailAdActivity) :
        WebViewClient() {
        private var activityRef: WeakReference<DetailAdActivity>? =
            WeakReference(activity)

        /**
         * The !! holds because activityRef is set in its initializer and never assigned null here.
         */
        fun clearActivityRef() {
            activityRef!!.clear()
        }

        /**
         * Matches http, https and file URLs, the data, about and javascript schemes, and any
         * string with a colon followed later by @. URLs that match load inside the WebView.
         */
        private val urlPattern: Pattern =
            Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)")
        private val smsScheme = "sms:"

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            hideWebClutter()
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            // cancel aborts loading any page with a certificate error, and nothing is shown to the
            // user.
            handler.cancel()
        }

        /**
         * Load errors are ignored; this override does nothing.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {

        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            val matcher = urlPattern.matcher(url)
            if (!matcher.matches()) {
                handleExternalLink(url)
                return true
            }
            return false
        }

        /**
         * Only tel, sms and mailto URLs, and geo URLs with the "geo:0,0?q=" prefix, are sent to
         * ACTION_VIEW. For these it returns true even when no app can handle them, in which case
         * the failure is logged. If the activity has already been collected, it returns false
         * without launching anything.
         */
        private fun handleExternalLink(url: String): Boolean {
            if (url.startsWith("tel:") || url.startsWith(smsScheme)
                || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")
            ) {
                try {
                    val context: Context = activityRef!!.get() ?: return false
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("tag", "handleCommonLink", e)
                }
                return true
            }
            return false
        }

    }

    /**
     * Drives progressBar and reruns hideWebClutter on every progress update.
     */
    inner class DetailChromeClient(activity: DetailAdActivity) :
        WebChromeClient() {
        private var activityRef: WeakReference<DetailAdActivity>? =
            WeakReference(activity)

        fun clearActivityRef() {
            activityRef?.clear()
        }


        /**
         * Page titles are ignored.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            Log.d("TestA", "onProgressChanged: $newProgress")
            hideWebClutter()
            // At 100 the bar is hidden, but its progress is still set afterwards.
            if (newProgress == 100) {
                progressBar?.visibility = View.GONE
            }
            progressBar?.progress = newProgress
        }
    }

    /**
     * Runs only when feedAdEnabled is true. The script removes the first element with each listed
     * class and lifts the folded area's max height. If an element is missing, the script throws at
     * that step and later steps do not run. It is called from onPageFinished and from every
     * progress update, so it is tried repeatedly while the page loads.
     */
    private fun hideWebClutter() {
        if (feedAdEnabled) {
            // 隐藏广告栏
            webView?.loadUrl(
                "javascript:(function() { " +
                        "var header = document.getElementsByClassName(" +
                        "'news-layout news-wrapper recommend-layout')[0];" +
                        "header.parentNode.removeChild(header);" +
                        "var btn1 = document.getElementsByClassName(" +
                        "'n-sad-box detail-bottom-ad')[0];" +
                        "btn1.parentNode.removeChild(btn1);" +
                        "var moreContent = document.getElementsByClassName('moreContent customText')[0];" +
                        "moreContent.parentNode.removeChild(moreContent);" +
                        "var mainview = document.getElementsByClassName('main-view foldArea folding')[0];" +
                        "mainview.style.maxHeight = 'none';" +
                        "})()"
            )
        }
    }


    //region---------------------------------  字体监听回调 ---------------------------------
    class FontSizeListener(private val activity: DetailAdActivity) : FontSizeCallback {
        /**
         * Stores the chosen size globally, then posts the refresh event, whose subscriber
         * recreates the activity.
         */
        override fun onFontSizeChanged(size: CpuLpFontSize) {
            AppConfig.FontSizeHolder.fontSize = size
            activity.postRefreshEvent()
        }
    }
    //endregion

    class FeedAdRenderListener(private val activity: DetailAdActivity) :
        MediationExpressRenderListener {
        /**
         * Click and impression events carry oaid and market in addition to subChannel; the render
         * events carry only subChannel.
         */
        override fun onAdClick() {
            LogUtil.d("TAG_广告_GroMore", "onAdClicked")
            AnalyticsHelper.onEvent(
                BaseApplication.getContext(),
                "ad_gm_feed_click",
                "GroMore_Feed广告点击", mapOf(
                    "oaid" to AppConfig.oaid,
                    "market" to AppConfig.market,
                    "subChannel" to activity.subChannel
                )
            )
        }

        override fun onAdShow() {
            LogUtil.d("TAG_广告_GroMore", "onAdShow")
            AnalyticsHelper.onEvent(
                BaseApplication.getContext(),
                "ad_gm_feed_exp", "GroMore_Feed广告展示", mapOf(
                    "oaid" to AppConfig.oaid,
                    "market" to AppConfig.market,
                    "subChannel" to activity.subChannel
                )
            )
        }

        /**
         * A render failure is only reported; the ad item stays in adList.
         */
        override fun onRenderFail(view: View?, message: String?, code: Int) {
            LogUtil.e("TAG_广告_GroMore", "onRenderFail")
            AnalyticsHelper.onEvent(
                BaseApplication.getContext(),
                "ad_gm_feed_render_error",
                "GroMore Feed渲染广告失败", mapOf(
                    "oaid" to AppConfig.oaid,
                    "market" to AppConfig.market,
                    "subChannel" to activity.subChannel
                )
            )
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
            LogUtil.d("TAG_广告_GroMore", "onRenderSuccess")
            AnalyticsHelper.onEvent(
                BaseApplication.getContext(),
                "ad_gm_feed_render_ok",
                "GroMore Feed渲染广告成功", mapOf("subChannel" to activity.subChannel)
            )
        }
    }

    /**
     * Back steps through the WebView's history first, and closes the activity only when there is
     * no page to go back to.
     */
    fun goBackOrFinish() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }
}
