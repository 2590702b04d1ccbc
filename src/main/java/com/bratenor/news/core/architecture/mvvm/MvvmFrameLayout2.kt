package com.bratenor.news.core.architecture.mvvm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A FrameLayout whose children come from a <merge> layout inflated into itself.
 */
abstract class MvvmFrameLayout2<V : ViewBinding>(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    merge: (inflater: LayoutInflater, parent: ViewGroup) -> V
) : FrameLayout(context, attrs, defStyle) {

    val binding: V = merge(LayoutInflater.from(context), this)
}
