/*
 * Builds one WebView on the application context and, on every getWebView call, reapplies its
 * settings and installs fresh page and chrome clients. The page client strips chosen page elements
 * once loading finishes, keeps ordinary web URLs inside the view, hands phone, SMS, mail and map
 * links to other apps, and opens other schemes as intents only when an activity resolves them.
 * Script requests ending in ".js" are answered from a memory cache, then from a disk cache keyed
 * by the MD5 of the URL. On a miss, the view fetches the script from the network as usual while a
 * background download stores it for later loads. release only clears the weak context references
 * that both clients hold.
 */
package com.bratenor.news.core.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.BaseApplication
import app.storage.JsCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern

internal class WebViewHelper {
    /**
     * Created once in getWebView and reused by later calls, while its settings and clients are
     * reapplied on each call.
     */
    private var webView: WebView? = null
    private var webViewClient: CustomWebViewClient? = null
    private var chromeClient: CustomChromeClient? = null
    /**
     * Used only to build the two clients; getWebView restores it from the application when it is
     * null.
     */
    private var context: Context? = BaseApplication.getContext()
    /**
     * Bound to the main dispatcher, but the script downloads started from it switch to the IO
     * dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Each statement indexes [0] of a class lookup, so a missing element throws a TypeError there
     * and the remaining removals and the height change do not run.
     */
    private fun hideUnwantedElements(view: WebView?) {
        val js =
            "javascript:(function() { var header = document.getElementsByClassName('news-layout news-wrapper recommend-layout')[0];header.parentNode.removeChild(header);var btn1 = document.getElementsByClassName('n-sad-box detail-bottom-ad')[0];btn1.parentNode.removeChild(btn1);var moreContent = document.getElementsByClassName('moreContent customText')[0];moreContent.parentNode.removeChild(moreContent);var mainview = document.getElementsByClassName('main-view foldArea folding')[0];mainview.style.maxHeight = 'none';})()"

        view?.loadUrl(js)
    }

    /**
     * Runs on an IO thread and streams the body in 4 KB chunks to a uniquely named part file, then
     * renames it into place. Failures are logged and swallowed, so the next request for that
     * script misses the cache again and starts a new download.
     */
    private fun downloadFile(url: String, fileName: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Written under a name of its own and renamed once complete, so the cache never holds part of a script.
        val part = File(getJsCacheDir(), "$fileName.${UUID.randomUUID()}.part")
        try {
            val input = connection.inputStream
            FileOutputStream(part).use { output ->
                val buffer = ByteArray(4096)
                var bytes = input.read(buffer)
                while (bytes != -1) {
                    output.write(buffer, 0, bytes)
                    bytes = input.read(buffer)
                }
            }
            part.renameTo(File(getJsCacheDir(), fileName))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e("TAG_详情", "error = ${e.message}")
        } finally {
            // After a successful rename the part file no longer exists, so this only removes what
            // a failed or partial download left behind.
            part.delete()
            connection.disconnect()
        }
    }

    /**
     * Called on every cache read and write; it creates the "js-cache" folder under the app cache
     * directory the first time.
     */
    private fun getJsCacheDir(): File {
        val cacheDir = BaseApplication.getContext().cacheDir
        val jsCacheDir = File(cacheDir, "js-cache").apply {
            if (!exists()) {
                mkdirs()
            }
        }
        return jsCacheDir
    }

    /**
     * Checks memory first, then disk. A disk hit is also put into memory, so later lookups skip
     * the file. It returns null on a miss or a read error, and the caller then starts a download.
     */
    private fun loadCachedJs(fileName: String): String? {
        if (JsCache.contains(fileName)) { // 检查内存缓存
            LogUtil.d("TAG_详情", "从内存中获取js文件 $fileName")
            return JsCache.get(fileName)
        }

        val file = File(getJsCacheDir(), fileName)
        if (file.exists()) {
            return try {
                file.readText(StandardCharsets.UTF_8).also { JsCache.put(fileName, it) }
            } catch (e: IOException) {
                Log.e("WebViewCache", "Error reading cached JS file", e)
                null
            }
        }
        return null
    }

    /**
     * The signum 1 makes the digest a positive number, and toString(16) drops leading zeros, so
     * padStart restores 32 characters: a digest starting with byte 0x0a prints "a…" in 31
     * characters and is padded back to "0a…".
     */
    private fun md5Hex(message: String): String {
        return try {
            MessageDigest.getInstance("MD5")
                .digest(message.toByteArray(Charsets.UTF_8))
                .let { hashBytes ->
                    BigInteger(1, hashBytes).toString(16).padStart(32, '0')
                }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e("TAG_详情", e.message.toString())
            ""
        }
    }

    private fun configureSettings() {
        // Without a WebView, nothing is configured and no clients are created.
        val settings = webView?.settings ?: return
        with(settings) {
            javaScriptEnabled = true
            databaseEnabled = true
            useWideViewPort = true //设置此属性，可任意比例缩放。
            loadWithOverviewMode = true //让页面自适应手机屏幕
            setSupportZoom(true) // 支持缩放
            builtInZoomControls = true // 开启缩放按钮
            displayZoomControls = false // 不显示放大缩小 按钮
            domStorageEnabled = true

            setGeolocationEnabled(true)
            setGeolocationDatabasePath(BaseApplication.getContext().getDir("database", Context.MODE_PRIVATE).path)
            setPluginState(WebSettings.PluginState.ON)
            // Serves cached resources even when they are stale, and goes to the network only when
            // no cache entry exists.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            //不需要用户触发媒体播放，设置为false，页面加载时就会自动播放音频或视频
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = true // 启用文件系统访问
            allowFileAccessFromFileURLs = false // 禁止通过file URL访问其他file资源
            allowUniversalAccessFromFileURLs = false // 禁止通过file URL加载跨域内容

            defaultTextEncodingName = "utf-8"
        }
        webView?.settings?.run {

            javaScriptEnabled = true
        }

        // With a null context, webViewClient stays null and the client already on the view is
        // kept. The chrome client assignment below would instead set null on the view.
        webViewClient = context?.let { context ->
            CustomWebViewClient(context)
        }
        webViewClient?.let {
            webView?.webViewClient = it
        }
        chromeClient = context?.let { context ->
            CustomChromeClient(context)
        }

        webView?.webChromeClient = chromeClient

    }

    /**
     * Each call builds new client instances and installs them, replacing those from the previous
     * call.
     */
    fun getWebView(): WebView? {
        if (context == null) {
            context = BaseApplication.getContext()
        }
        if (webView == null) {
            webView = WebView(BaseApplication.getContext())
        }

        configureSettings()

        return webView
    }

    /**
     * After this, handleCommonScheme returns false and countActivities returns 0, so non-web links
     * are consumed without opening anything.
     */
    fun release() {
        chromeClient?.clearReference()
        webViewClient?.clearReference()
    }

    /**
     * Called on every progress update from the chrome client, and currently returns null.
     */
    fun getListener(): RequestMarker? {

        return null
    }

    inner class CustomWebViewClient(activity: Context) : WebViewClient() {
        private val urlPattern = Pattern.compile(
            "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)",
        )
        private var contextRef: WeakReference<Context>? = WeakReference(activity)

        override fun onReceivedError(
            view: WebView?, errorCode: Int,
            description: String?, failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }


        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean {
            // A non-empty URL is consumed, and never loaded, whenever the view reports no hit-test
            // result.
            val result = view?.hitTestResult
            if (!TextUtils.isEmpty(url) && result == null) {
                return true
            }
            if (url != null && urlPattern.matcher(url).matches()) {
                LogUtil.log("shouldOverrideUrlLoading ACCEPTED_URI_SCHEMA = $url")
                // URLs with these two prefixes are loaded into the view directly and consumed.
                // Other accepted URLs return false, so the WebView loads them itself.
                if (url.startsWith("https://cpro.baidu.com") || url.startsWith("http://cpro.baidu.com")) {
                    view?.loadUrl(url)
                    return true
                }
                return false
            }
            if (url != null) {
                if (handleCommonScheme(url)) return true
            }
            if (url != null) {
                if (countActivities(url) > 0) {
                    tryOpenIntent(url)
                }
                return true
            }
            return true
        }


        /**
         * Only the hit-test check applies here, and everything else falls to the default handling.
         * When request is null, the safe call makes toString give the text "null", which counts as
         * non-empty.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val result = view?.hitTestResult
            if (!TextUtils.isEmpty(request?.url.toString()) && result == null) {
                return true
            }
            LogUtil.log("待加载 = " + request?.url)
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideUnwantedElements(view)
            hideUnwantedElements(view)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val url = request?.url?.toString().orEmpty()
            if (url.endsWith(".js")) {
                val fileName = "${md5Hex(url)}.js"
                // On a miss, this load still comes from the network, and only later loads use the
                // downloaded copy.
                val cachedContent = loadCachedJs(fileName)

                if (cachedContent != null) {
                    LogUtil.d("TAG_详情", "使用缓存js：$fileName")
                    val contentBytes = cachedContent.toByteArray(StandardCharsets.UTF_8)
                    // The cached text is re-encoded as UTF-8 to match the charset declared in the
                    // response.
                    return WebResourceResponse(
                        "application/javascript", "UTF-8",
                        ByteArrayInputStream(contentBytes)
                    )
                }
                // 异步下载js文件
                scope.launch(Dispatchers.IO) {
                    LogUtil.d("TAG_详情", "开始缓存js：$fileName")
                    downloadFile(url, fileName)
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            val message = String.format(
                /* format = */"onReceivedSslError failingUrl[%s]",
                error?.url,
            )
            LogUtil.i("TAG_详情", message)
            // Cancelling refuses the connection, so a page with any certificate error does not
            // load.
            handler?.cancel()
        }

        /**
         * Map links are handled only in the "geo:0,0?q=" form. The link is consumed even when no
         * app handles it. If the context is gone, it returns false and the caller moves on to the
         * intent path.
         */
        private fun handleCommonScheme(url: String): Boolean {
            if (    // 处理电话，短信，邮箱， 导航
                url.startsWith("tel:") ||
                url.startsWith("sms:") ||
                url.startsWith("mailto:") ||
                url.startsWith("geo:0,0?q=")
            ) {
                try {
                    val context = contextRef?.get() ?: return false
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // The context is the application's, which can only start an activity in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("DetailsActivity4", "handleCommonLink", e)
                }
                return true
            }
            return false
        }

        /**
         * Clearing component and selector and requiring BROWSABLE means a page URL cannot aim at a
         * specific or non-browsable activity. It returns true when the context is gone, without
         * opening anything.
         */
        private fun tryOpenIntent(url: String): Boolean {
            try {
                val ctx = contextRef?.get()
                ctx?.run {
                    val pm = this.packageManager
                    // Only a browsable activity that the system resolves may open a link from a page.
                    val parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val info = pm.resolveActivity(parsedIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (info != null) {
                        this.startActivity(parsedIntent)
                        return true
                    }
                    return false
                }
                return true
            } catch (t: Throwable) {
                LogUtil.e("TAG_详情", "error = ${t.message}")
                return false
            }
        }

        /**
         * Returns 0 when the context is gone or the URL cannot be parsed as an intent URI.
         */
        private fun countActivities(url: String): Int {
            try {
                contextRef?.get()?.run {
                    val i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    val pm = this.packageManager
                    val info =
                        pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY)
                    return info.size
                }

            } catch (e: URISyntaxException) {
                LogUtil.e("TAG_详情", "queryActivitiesNumber = ${e.message}")
                e.printStackTrace()
            }
            return 0
        }

        fun clearReference() {
            contextRef?.clear()
        }
    }

    /**
     * Keeps its context only weakly, and on each progress change calls getListener and discards
     * the result, without calling super.
     */
    private inner class CustomChromeClient(activity: Context) : WebChromeClient() {
        private var activityRef: WeakReference<Context>? = WeakReference(activity)

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            getListener()
        }

        fun clearReference() {
            activityRef?.clear()
        }
    }

}
