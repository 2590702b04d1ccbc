/*
 * Channel-management adapter for a RecyclerView: getItemCount reports the size of the private
 * channels list, and getItemViewType passes each row's own getType value through as its view type,
 * which RecyclerView then hands to onCreateViewHolder as viewType. The attach, detach, recycle and
 * detach-from-RecyclerView overrides only call the superclass.
 */
package com.bratenor.news.core.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bratenor.news.core.entity.ChannelItem
import com.bratenor.news.core.ui.child.holder.ChannelItemHolder

/**
 * 频道管理适配器
 */
class ChannelManageAdapter : RecyclerView.Adapter<ChannelItemHolder>() {

    /**
     * Read by getItemCount and getItemViewType; nothing assigns it, so the list stays empty.
     */
    private var channels: List<ChannelItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelItemHolder {
        val holder: ChannelItemHolder? = null
        return holder!!
    }

    override fun onBindViewHolder(holder: ChannelItemHolder, position: Int) {

    }

    override fun onViewAttachedToWindow(holder: ChannelItemHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ChannelItemHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ChannelItemHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun getItemViewType(position: Int): Int {
        // Indexing throws for a position at or past the list's size, so only positions below
        // getItemCount may be asked for.
        return channels[position].getType()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
