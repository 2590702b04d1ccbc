/*
 * Shows a web page in a WebView-hosted screen, with a title bar for going back, reading settings
 * and a favorite toggle. Launch goes through start, which packs the extras. initView then builds
 * and configures the WebView, and setupPage reads the extras, adds a font-size query to matching
 * API URLs and loads the page. DetailWebViewClient sends each navigation into the WebView, into a
 * new instance of this screen, or out to other apps, and caches .js responses on disk and in
 * JsCache under an MD5 of their URL. Favorites are read and written through the Room DAO on the
 * disk executor, and a font change is posted over EventBus so the screen recreates with the new
 * size.
 */
package com.bratenor.news.core.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.gyf.immersionbar.ImmersionBar
import com.bratenor.news.core.R
import com.bratenor.news.core.architecture.mvvm.MvvmActivity
import com.bratenor.news.core.databinding.ActivityDetailWebBinding
import com.bratenor.news.core.store.AppDatabase
import com.bratenor.news.core.util.ActivityHelper
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil
import com.bratenor.news.core.util.RecyclerHelper

import app.base.BaseApplication
import app.channel.AppConfig
import app.image.FontSizeCallback
import app.model.ContentItem
import app.storage.JsCache

import app.dialog.SettingsDialog
import app.event.MessageEvent

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The WebView is created in code and added to binding.container rather than inflated, so every use
 * of mWebView must allow null before createWebView and after onDestroy.
 */
class DetailWebActivity : MvvmActivity<ActivityDetailWebBinding>(ActivityDetailWebBinding::inflate) {

    /**
     * Page URL from the "mUrl" extra; setupPage may extend it with a prefersfontsize parameter
     * before loading.
     */
    private var url: String? = null

    private var mTitle: String? = null
    private var mChannelId: String? = null
    /**
     * When false, the title bar actions are hidden.
     */
    private var isDetail: Boolean = false
    /**
     * Item from the "favorite" extra; null when absent or unreadable, in which case addFavorite
     * and removeFavorite do nothing.
     */
    private var favorite: ContentItem? = null

    private var mWebView: WebView? = null
    /**
     * Highest progress seen for the current page; updateProgress ignores lower values and resets
     * this to 0 at 100.
     */
    private var mProgress: Int = 0

    private var mWebViewClient: DetailWebViewClient? = null
    private var mWebChromeClient: DetailChromeClient? = null

    /**
     * Checked alongside the WebView tel, mailto and geo schemes in handleCommonLink.
     */
    private val SMS_SCHEME = "sms:"
    /**
     * Used only to launch JS downloads on the IO dispatcher; cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * 入口
     */
    companion object {
        /**
         * 启动
         *
         * @param mContext
         * @param mUrl
         * @param title
         * @param isDetail  是否显示Nav的右侧button
         * @param favorite
         * @param mChannelId
         */
        fun start(
            mContext: Context,
            mUrl: String?,
            title: String?,
            isDetail: Boolean = false,
            favorite: ContentItem? = null,
            mChannelId: String? = null,
        ) {
            // readIntentExtras reads these back under the same keys. A null title becomes the
            // loading placeholder and a null channel id becomes an empty string; favorite is read
            // back with getSerializableExtra.
            val starter = Intent(mContext, DetailWebActivity::class.java).apply {
                putExtra("mUrl", mUrl)
                putExtra("mTitle", title ?: "加载中...")
                putExtra("mChannelId", mChannelId ?: "")
                putExtra("isDetail", isDetail)
                putExtra("favorite", favorite)
            }
            mContext.startActivity(starter)
        }
    }

    /**
     * 根据url获取收藏状态
     */
    private fun loadFavoriteState() {
        // Reads the item from the intent rather than the field and looks it up in the favorite
        // table by its url on the disk executor. It then posts the result to the title bar on the
        // UI thread. With no item nothing is changed, and any failure is printed and ignored.
        AppExecutors.runOnDiskIO {
            try {
                val favorite: ContentItem? = intent.getSerializableExtra("favorite") as ContentItem?
                favorite?.apply {
                    // 从数据库加载收藏状态
                    val savedFavorite = AppDatabase.getInstance(this@DetailWebActivity).favoriteDao().getFavorite(this.url)
                    val isFav = savedFavorite != null
                    runOnUiThread {
                        setFavoriteSelected(isFav)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    private fun setFavoriteSelected(isSelected: Boolean) {
        binding.titleBar.favoriteView.isSelected = isSelected
    }

    /**
     * Runs from a coroutine on the IO dispatcher started in shouldInterceptRequest. It streams the
     * response in 4 KB chunks to a temporary file, then moves that file to its final name in
     * jsCacheDir, where loadJs finds it on a later request. Errors are logged and swallowed, so a
     * failed download only means the next request misses the cache again.
     */
    private fun downloadJs(mUrl: String, fileName: String) {
        val url = URL(mUrl)
        val connection = url.openConnection() as HttpURLConnection
        // Written under a name of its own and renamed once complete, so loadJs never reads part of a script.
        val part = File(jsCacheDir(), "$fileName.${UUID.randomUUID()}.part")
        try {
            val input = connection.inputStream
            val file = File(jsCacheDir(), fileName)
            FileOutputStream(part).use { output ->
                val buffer = ByteArray(4 * 1024)
                var byteCount: Int
                while (input.read(buffer).also { byteCount = it } != -1) {
                    output.write(buffer, 0, byteCount)
                }
            }
            part.renameTo(file)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("TAG_详情", "error = ${e.message}")
        } finally {
            // After a successful rename the temporary path no longer exists and this does nothing;
            // after a failure it removes the partial file.
            part.delete()
            connection.disconnect()
        }
    }

    /**
     * 添加收藏
     */
    private fun addFavorite() {
        // Inserts the current item on the disk executor. The caller toggles the title bar
        // regardless of the outcome, so a failed insert is only printed and the icon stays
        // selected.
        AppExecutors.runOnDiskIO {
            try {
                favorite?.apply {
                    // 将Article对象插入Room数据库的Favorite表中
                    AppDatabase.getInstance(this@DetailWebActivity).favoriteDao().insert(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 取消收藏
     */
    private fun removeFavorite() {
        // Deletes by the item's url, the same key loadFavoriteState looks it up by.
        AppExecutors.runOnDiskIO {
            try {
                val favorite = favorite
                val favoriteDao = AppDatabase.getInstance(this@DetailWebActivity).favoriteDao()
                favorite?.apply {
                    // 从 Room 数据库中删除对应的 Favorite
                    favoriteDao.deleteFavorite(this.url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Must run before initWebSettings and setupPage, which act on mWebView and skip their work
     * while it is null.
     */
    private fun createWebView() {
        // Built on the application context with a 3 dp scrollbar, then added so it fills the
        // container.
        mWebView = WebView(BaseApplication.getContext()).apply {
            setScrollBarSize(RecyclerHelper.dpToPx(this@DetailWebActivity, 3f))
        }
        binding.container.addView(mWebView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * Called when the progress has updated
     */
    private fun onProgressUpdated(webView: WebView?) {}

    /**
     * 根据名称读取js文件
     *
     * @param fileName
     */
    private fun loadJs(fileName: String): String? {
        // Checks the in-memory JsCache first, then the js-cache directory. A disk hit is decoded
        // as UTF-8 and copied into JsCache so later requests skip the file read. Returns null when
        // neither holds the name or the read throws IOException, and shouldInterceptRequest then
        // falls back to the network.
        if (JsCache.contains(fileName)) {
            LogUtil.info("TAG_详情", "从内存中获取js文件 $fileName")
            return JsCache.get(fileName)
        } else {
            val cacheFile = File(jsCacheDir(), fileName)
            if (cacheFile.exists()) {
                try {
                    val bytes = cacheFile.readBytes()
                    return String(bytes, charset = Charsets.UTF_8).apply {
                        JsCache.put(fileName, this)
                    }
                } catch (e: IOException) {
                    Log.e("WebViewCache", "Error reading cached JS file", e)
                }
            }
        }
        return null
    }

    private fun readIntentExtras(){
        // These are re-read on every setupPage call, so after a recreate the URL starts again from
        // the original extra and gets the current font size instead of the old one.
        url = intent.getStringExtra("mUrl")
        mTitle = intent.getStringExtra("mTitle")
        mChannelId = intent.getStringExtra("mChannelId")
        isDetail = intent.getBooleanExtra("isDetail", false)
        try {
            // Uses the typed getter on API 33 and later and a cast below that; any exception
            // leaves favorite null and logs a warning.
            favorite = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("favorite", ContentItem::class.java)
            }else {
                intent.getSerializableExtra("favorite") as ContentItem?
            }
        } catch (e: Exception) {
            LogUtil.warn("没有Favorite")
        }

    }

    private fun finishPage() {
        supportFinishAfterTransition()
    }

    private fun setupPage() {
        // 支持透明背景
        window.setFormat(PixelFormat.TRANSLUCENT)

        readIntentExtras()

        // Maps the stored size to the short code sent in the query. The when is an expression
        // without else, so these five branches cover every CpuLpFontSize value.
        val font: String = when (AppConfig.FontSizeHolder.fontSize) {
            CpuLpFontSize.SMALL -> "sml"
            CpuLpFontSize.REGULAR -> "reg"
            CpuLpFontSize.LARGE -> "lrg"
            CpuLpFontSize.EXTRA_LARGE -> "xlg"
            CpuLpFontSize.XX_LARGE -> "xxl"
        }
        // Only changes URLs under this API prefix that do not already carry prefersfontsize. If
        // the URL contains the AppConfig.fontSizeKey text, the code appends with "&"; otherwise it
        // appends with "?" only when the URL has no query at all. Example: with LARGE and a URL
        // without "?", "?prefersfontsize=lrg" is added.
        if (url?.startsWith("https://cpu.baidu.com/api/") == true
            && !url!!.contains("prefersfontsize")){
            if (url!!.contains(AppConfig.fontSizeKey)){
                this.url = url + "&prefersfontsize=$font"
            }
            else{
                if(!url!!.contains("?")){
                    url += "?prefersfontsize=$font"
                }
            }
        }


        // Loading happens here, after initWebSettings has attached the clients, so the first
        // request already passes through shouldInterceptRequest and shouldOverrideUrlLoading.
        url?.let {
            mWebView?.loadUrl(it)
        }

        binding.titleBar.also {
            it.onBackInvoke = { finish() }
            if (!isDetail) {
                it.hideActions()
            } else {
                it.showActions()
            }
            // The dialog stores the chosen size globally and posts the recreate event.
            // onMessageEvent then recreates this screen, and setupPage rebuilds the URL with the
            // new size.
            it.onSettingInvoke = {
                SettingsDialog(this, object: FontSizeCallback{
                    override fun onFontSizeChanged(cpuLpFontSize: CpuLpFontSize) {
                        AppConfig.FontSizeHolder.fontSize = cpuLpFontSize
                        // 阅读设置
                        postRecreateEvent()
                    }

                }).show()
            }
            // Toggles from the title bar's current state. Unselected becomes selected with a toast
            // and addFavorite; selected becomes unselected with a toast and removeFavorite. The
            // icon flips at once, before the disk write completes.
            it.onCollectInvoke = {
                val isSelected = !it.isSelected
                if (isSelected) {
                    runOnUiThread {
                        Toast.makeText(application, "收藏成功", Toast.LENGTH_SHORT).show()
                    }
                    addFavorite()
                } else {
                    runOnUiThread {
                        Toast.makeText(application, "已取消收藏", Toast.LENGTH_SHORT).show()
                    }
                    removeFavorite()
                }
                it.isSelected = isSelected
            }
        }

        // Runs last, so the database state is applied after the click handler is installed.
        loadFavoriteState()

    }

    private fun setupStatusBar() {
        // ImmersionBar状态栏配置
        // 取出设置沉浸式
        val fakeStatusBarView: View = findViewById<View>(R.id.status_bar_view)
        // Uses the layout's status_bar_view as the status bar spacer, with dark status bar text
        // and automatic dark mode handling.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarView(fakeStatusBarView)
            .navigationBarColor(R.color.bar_color)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Produces the cache file name for a JS URL as 32 lowercase hex digits; returns an empty
     * string if hashing throws.
     */
    private fun md5(input: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(input.toByteArray())
            // Signum 1 keeps the 16-byte digest positive, but toString(16) drops leading zeros. A
            // digest starting with byte 0x0f gives 31 digits, and the loop below adds one "0" to
            // reach 32.
            val number = BigInteger(1, messageDigest)
            var hashText = number.toString(16)

            // Pad with leading zeros to ensure 32 characters
            while (hashText.length < 32) {
                hashText = "0$hashText"
            }
            return hashText
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("TAG_详情", e.message.toString())
            return ""
        }
    }

    /**
     * Posts on the default bus; this activity's own onMessageEvent receives it and recreates.
     */
    private fun postRecreateEvent() {
        EventBus.getDefault().post(MessageEvent(""))
    }

    /**
     * Registered under the JavaScript name "Android" in initWebSettings, so page scripts can call
     * Android.callAndroidMethod(text) and have that text shown in a toast.
     */
    inner class AndroidBridge {

        @JavascriptInterface
        fun callAndroidMethod(message: String) {
            // Handle the message from JavaScript
            Toast.makeText(this@DetailWebActivity, "Message from JavaScript: $message", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates the js-cache folder under the app cache directory on first use. downloadJs and
     * loadJs both call it, so they agree on where files live.
     */
    private fun jsCacheDir(): File {
        val cacheDir = applicationContext.cacheDir
        val jsCacheDir = File(cacheDir, "js-cache")
        if (!jsCacheDir.exists()) {
            jsCacheDir.mkdirs()
        }
        return jsCacheDir
    }

    /**
     * Order matters: the status bar is set up, the WebView is created and configured, and only
     * then does setupPage load the URL.
     */
    override fun initView() {
        setupStatusBar()
        createWebView()
        initWebSettings()
        setupPage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebSettings() {
        // apply returns the settings object, so the elvis return fires only when mWebView is null,
        // and then no clients or bridge are attached.
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false

            // 开启 本地DOM 存储  (默认支持),如果不支持会导致:localStorage/sessionStorage Error
            domStorageEnabled = true

            setGeolocationEnabled(true) // 启用地理定位
            setGeolocationDatabasePath(
                application.getDir(
                    "database",
                    Context.MODE_PRIVATE
                ).path
            ) // 设置定位的数据库路径
            setPluginState(WebSettings.PluginState.ON)
            // Cached copies are used whenever present, even if stale; the network is used only
            // when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存，没有缓存再从网络上取数据。
            mediaPlaybackRequiresUserGesture = false//播放音频，多媒体需要用户手动？设置为false为可自动播放
            allowFileAccess = true
            // File URLs may load, but their scripts get no access to other files or to
            // cross-origin content.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false

            // Instruct the WebView to parse the page as UTF-8 by default:
            //编码
            defaultTextEncodingName = "utf-8"

            mWebView?.settings?.javaScriptEnabled = true


        } ?: return
        // Both clients keep a weak reference to this activity, and onDestroy clears it.
        mWebViewClient = DetailWebViewClient(this@DetailWebActivity)
        mWebView?.webViewClient = mWebViewClient
        mWebChromeClient = DetailChromeClient(this@DetailWebActivity)
        mWebView?.webChromeClient = mWebChromeClient
        mWebView?.addJavascriptInterface(AndroidBridge(), "Android")
    }

    /**
     * DetailChromeClient calls this for each progress report. Values lower than the highest seen
     * are ignored, so 30 followed by 20 leaves the bar at 30. A value of 100 hides the bar; any
     * other accepted value updates it.
     */
    fun updateProgress(progress: Int) {
        if (progress >= mProgress) {
            mProgress = progress
            this.onProgressUpdated(mWebView)
            if (progress == 100) {
                binding.progressBar.hide()
                // The next page starts from 0 again.
                mProgress = 0
            } else {
                binding.progressBar.setWebProgress(progress)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This EventBus registration is matched by the unregister in onDestroy, and onMessageEvent
        // depends on it.
        ActivityHelper.init(this)

        // 注册 EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Detaches the WebView and blanks it with empty HTML before stopping and destroying it, then
     * drops the clients' references. Any exception in the block is caught and logged instead of
     * escaping the teardown.
     */
    override fun onDestroy() {
        runCatching {
            binding.container.removeAllViews()
            mWebView?.removeAllViews()
            (mWebView?.parent as ViewGroup?)?.removeView(mWebView)
            mWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mWebView?.stopLoading()
            mWebView?.webChromeClient = null
            mWebView?.destroy()
            mWebView = null
            scope.cancel()

            super.onDestroy()

            // 解除注册 EventBus
            EventBus.getDefault().unregister(this)

            mWebChromeClient?.clear()
            mWebViewClient?.clear()
            mWebChromeClient = null
            mWebViewClient = null

        }.onFailure {
            LogUtil.error("TAG_详情", "onDestroy: $it")
        }
    }

    /**
     * Back first walks the WebView history; with no history left, it finishes through
     * supportFinishAfterTransition. Other keys return false and keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView?.canGoBack() == true) {
                // 返回上一页面
                mWebView?.goBack()
                return true
            } else {
                // 关闭当前页面
                finishPage()
            }
        }
        return false
    }

    /**
     * Runs on the main thread, as recreate requires; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        recreate()
    }

    /**
     * Pauses the WebView together with the activity; passing 0, 0 here and in onStart removes the
     * transition animation.
     */
    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
        // Forces portrait unless landscape was already requested.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(0, 0)
    }

    /**
     * Forwards each progress report to the outer updateProgress, logs console messages, and passes
     * titles through unchanged.
     */
    private inner class DetailChromeClient(activity: DetailWebActivity) : WebChromeClient() {
        private var mReference: WeakReference<DetailWebActivity>? = null
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            // update the progress
            updateProgress(progress)
        }

        fun clear() {
            mReference?.clear()
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            LogUtil.debug("TAG_测试", "consoleMessage = ${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }

        init {
            mReference = WeakReference<DetailWebActivity>(activity)
        }
    }

    /**
     * Decides where navigations go and serves cached scripts. The pattern matches http, https or
     * file followed by "://", the data, about and javascript schemes, or text with a colon before
     * an "@". Matching URLs stay in the WebView, and other schemes are routed to other apps.
     */
    inner class DetailWebViewClient(activity: DetailWebActivity) : WebViewClient() {
        private var activityRef: WeakReference<DetailWebActivity>? = null
        private var urlPattern: Pattern

        init {
            activityRef = WeakReference<DetailWebActivity>(activity)
            urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)")
        }

        /**
         * Opens tel, sms, mailto and geo links with ACTION_VIEW and returns true even when no app
         * takes them, since that exception is only logged. Returns false for other schemes or when
         * the activity is gone.
         */
        private fun handleCommonLink(url: String): Boolean {
            if (url.startsWith(WebView.SCHEME_TEL)
                || url.startsWith(SMS_SCHEME)
                || url.startsWith(WebView.SCHEME_MAILTO)
                || url.startsWith(WebView.SCHEME_GEO)
            ) {
                try {
                    val activity = activityRef?.get() ?: return false
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    activity.startActivity(intent)
                } catch (exc: ActivityNotFoundException) {
                    Log.e("DetailsActivity4", "handleCommonLink", exc)
                }
                return true
            }
            return false
        }

        /**
         * Starts the parsed intent only if a default activity resolves it. Returns true after
         * starting it or when the activity reference is gone, and false when nothing resolves or
         * anything throws.
         */
        private fun openExternalIntent(url: String): Boolean {
            try {
                val activity = activityRef?.get() ?: return true
                val packageManager = activity.packageManager
                val intent = parseBrowsableIntent(url)
                if (packageManager!!.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    ) != null
                ) {
                    activity.startActivity(intent)
                    return true
                }
            } catch (throwable: Throwable) {
                LogUtil.error("TAG_详情", "error = ${throwable.message}")
            }
            return false
        }

        /**
         * Counts the default-category activities that accept the parsed intent; returns 0 when the
         * activity is gone or the URI cannot be parsed.
         */
        private fun countActivities(url: String?): Int {
            try {
                val activity = activityRef?.get() ?: return 0
                val intent = parseBrowsableIntent(url)
                return activity.packageManager!!.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size
            } catch (e: URISyntaxException) {
                LogUtil.error("TAG_详情", "queryActivitiesNumber = ${e.message}")
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Parses intent-scheme URIs, adds the browsable category, clears any explicit component
         * and selector, and strips every URI-permission grant flag. This means the page cannot
         * name a target activity or pass URI grants through the intent.
         */
        private fun parseBrowsableIntent(url: String?): Intent {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            return intent
        }

        fun clear() {
            activityRef?.clear()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        //证书校验失败时取消加载
        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, err: SslError?) {
            // Only the failing URL is logged; the kind of certificate error is not examined.
            val log = String.format("onReceivedSslError failingUrl[%s]", err?.url)
            LogUtil.debug("TAG_详情", log)
            handler?.cancel()
        }

        /**
         * The WebView calls this off the main thread for each resource. For a URL ending in ".js",
         * the file name is md5(url) plus ".js". A cache hit is served as UTF-8 JavaScript; a miss
         * starts a background download and lets this request go to the network, so the cache
         * serves only later loads. A query string after ".js" keeps the URL from matching.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url = request?.url?.toString() ?: ""
            if (url.endsWith(".js")) {
                val fileName = md5(url) + ".js"
                val js = loadJs(fileName)
                if (js != null) {
                    LogUtil.info("TAG_详情", "使用缓存js：$fileName")
                    return WebResourceResponse("application/javascript", "UTF-8", js.byteInputStream())
                }
                scope.launch(Dispatchers.IO) {
                    LogUtil.info("TAG_详情", "开始缓存js：$fileName")
                    downloadJs(url, fileName)
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val hitTestResult = view?.hitTestResult
            if (!TextUtils.isEmpty(url)) {
                if (hitTestResult == null) {
                    return true
                }
            }
            if (url != null && urlPattern.matcher(url).matches()) {
                LogUtil.warn("shouldOverrideUrlLoading ACCEPTED_URI_SCHEMA = " + url)
                if (url.startsWith("https://cpro.baidu.com") || url.startsWith("http://cpro.baidu.com")) {
                    start(this@DetailWebActivity, url, null, false, null)
                    return true
                }
                return false
            } else if (null != url) {
                if (handleCommonLink(url)) {
                    return true
                }
                if (countActivities(url) <= 0) {
                    return true
                }
                if (openExternalIntent(url)) {
                    return true
                }
            }
            return true
        }

        /**
         * Newer overload: it applies the same hit-test check and logs the URL, then defers to
         * super, whose platform default calls the string overload above.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val hitTestResult = view?.hitTestResult
            if (!TextUtils.isEmpty(request?.url.toString())) {
                if (hitTestResult == null) {
                    return true
                }
            }
            LogUtil.warn("待加载url1 = ${request?.url}")
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
