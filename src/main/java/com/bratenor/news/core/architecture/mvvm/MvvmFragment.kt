/*
 * A fragment base that binds the view already inflated by Fragment(layoutId) and then hands over
 * to the subclass's onInitView().
 */
package com.bratenor.news.core.architecture.mvvm

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates layoutId through Fragment(layoutId), binds the view, then calls onInitView().
 */
abstract class MvvmFragment<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
    private val bind: (View) -> VB
) : Fragment(layoutId) {

    lateinit var binding: VB
        private set

    abstract fun onInitView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is assigned only here, so reading it before onViewCreated throws
        // UninitializedPropertyAccessException.
        binding = bind(view)
        onInitView()
    }
}
