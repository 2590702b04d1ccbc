package com.bratenor.news.core.ui.fragment.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.bratenor.news.core.databinding.FragmentDetailBinding
import com.bratenor.news.core.util.WebViewHelper

class DetailFragment:Fragment(){

    companion object {
        private const val ARG_URL = "url"

        /** The page url travels in the arguments, so it survives the fragment being recreated. */
        fun newInstance(url: String): DetailFragment = DetailFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }

    private var binding: FragmentDetailBinding?=null
    private var webViewHelper: WebViewHelper?=null
    private var webView: WebView?=null
    private var items:MutableList<Any?> = mutableListOf()
    private var extraItems:MutableList<Any?> = mutableListOf()

    private var url:String=""

    private fun createWebView(): WebView? {
        // A recreated view replaces the helper: the earlier one is released first, and onDestroy
        // releases the latest.
        webViewHelper?.release()
        webViewHelper=WebViewHelper()
        webView=webViewHelper!!.getWebView()
        // Clearing frameTwo first keeps a single WebView in it if this runs again.
        binding?.frameTwo?.removeAllViews()
        // Height wraps content, so frameTwo takes the page's height instead of filling its parent.
        binding?.frameTwo?.addView(webView,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return webView
    }

    private fun setupViews() {

    }

    private fun loadContent() {
        url = arguments?.getString(ARG_URL) ?: ""
        createWebView()
        webView?.loadUrl(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        setupViews()
        // Must run after inflate: createWebView attaches to binding.frameTwo, and with binding
        // still null the WebView would load without ever being shown.
        loadContent()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewHelper?.release()
    }

}
