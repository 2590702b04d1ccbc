package com.bratenor.news.core.architecture.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding, makes its root the content view, then calls initView().
 * Declares nothing else, so subclasses keep their own private names (favorite, url, webView, ...).
 */
abstract class MvvmActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : FragmentActivity() {

    lateinit var binding: VB
        private set

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
