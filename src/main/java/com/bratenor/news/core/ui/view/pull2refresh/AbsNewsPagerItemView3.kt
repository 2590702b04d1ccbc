/*
 * Abstract base for a pager item view that hands its constructor arguments and binding-building
 * merge lambda straight to MvvmFrameLayout2, while also acting as a ChannelTab.
 */
package com.bratenor.news.core.ui.view.pull2refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.bratenor.news.core.architecture.mvvm.MvvmFrameLayout2

import channel.ChannelTab

abstract class AbsNewsPagerItemView3<V : ViewBinding>(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    merge: (inflater: LayoutInflater, parent: ViewGroup) -> V
) : MvvmFrameLayout2<V>(context, attrs, defStyle, merge), ChannelTab {

    /**
     * Declared abstract again, so every concrete subclass must supply its own name.
     */
    abstract override fun getChannelName(): String
}
