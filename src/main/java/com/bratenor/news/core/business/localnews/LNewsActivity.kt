/*
 * Shows a bundled HTML page in a WebView and feeds it article JSON read from assets. The page
 * calls AndroidBridge.requestArticleData, the bridge reads the JSON asset, then on the UI thread
 * evaluates renderArticle(json) in the same WebView. The bridge reaches that WebView through the
 * activity's webView field, so the field is set before the page loads.
 */
package com.bratenor.news.core.business.localnews

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.base.BaseApplication
import com.gyf.immersionbar.ImmersionBar
import com.bratenor.news.core.R
import com.bratenor.news.core.architecture.mvvm.MvvmActivity
import com.bratenor.news.core.databinding.ActivityDetailWeb2Binding
import com.bratenor.news.core.util.AssetFileReader
import com.bratenor.news.core.util.RecyclerHelper

class LNewsActivity: MvvmActivity<ActivityDetailWeb2Binding>(ActivityDetailWeb2Binding::inflate) {
    /**
     * Null until initWebView runs; the bridge reads it to send the article back.
     */
    private var webView: WebView? = null

    override fun initView() {
        setupImmersionBar()
        initWebView()
    }

    private fun setupImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarView(findViewById<View>(R.id.bar_view))
            .navigationBarColor(R.color.bar_color)
            .autoDarkModeEnable(true)
            .init()
    }

    private fun initWebView() {
        val wv = WebView(BaseApplication.getContext())
        // Three dp converted to pixels for the scrollbar thickness.
        wv.scrollBarSize = RecyclerHelper.dpToPx(this@LNewsActivity, 3f)
        binding.webContainer.addView(
            wv,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView = wv
        // Registered, with JavaScript enabled, before loadUrl so the page can call the bridge as
        // soon as it loads.
        wv.addJavascriptInterface(
            ArticleBridge(this@LNewsActivity),
            "AndroidBridge"
        )
        // The bundled page asks AndroidBridge for the article and renders it.
        wv.settings.javaScriptEnabled = true
        wv.loadUrl("file:///android_asset/local_news.html")
    }

    class ArticleBridge(private val context: Context) {
        @JavascriptInterface
        fun requestArticleData() {
            invokeCallback { jsonData ->
                // JavaScript calls arrive on a background thread; render on the UI thread
                (context as? Activity)?.runOnUiThread {
                    renderArticle(this, jsonData)
                }
            }
        }

        private fun invokeCallback(callback: (String) -> Unit) {
            callback(AssetFileReader().readAssetText(context, "local_news_article.json"))
        }

        /**
         * The JSON text becomes the call's argument as it stands, so it must be a valid JavaScript
         * expression; the cast expects an LNewsActivity context.
         */
        private fun renderArticle(bridge: ArticleBridge, json: String) {
            (bridge.context as LNewsActivity).webView?.evaluateJavascript(
                "renderArticle($json)", null
            )
        }
    }
}
