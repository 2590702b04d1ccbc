/*
 * Shows favorite feed items in a RecyclerView, every row with the one-picture layout. The caller's
 * mData list is shared, not copied: rows are read from it and removed from it, and every entry
 * must be a FavoriteFeedItem, since binding casts it. Each bind writes the row's position into the
 * holder, and each holder gets a callback that removes whatever position it passes.
 */
package com.bratenor.news.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bratenor.news.core.R
import com.bratenor.news.core.ui.child.holder.AbsFavoriteNewsItemHolder
import com.bratenor.news.core.ui.child.holder.OnePicViewHolder
import com.bratenor.news.core.util.LogUtil

import app.feed.FavoriteFeedItem
import app.feed.NewsItemType

class ChildModeNewsListAdapter(private val context: Context,
                               private val mData: MutableList<Any>)
    : RecyclerView.Adapter<AbsFavoriteNewsItemHolder>()
{
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private fun removeItem(position: Int) {
        mData.removeAt(position)
        notifyItemRemoved(position)
        // itemCount is already the new size here; rebinding from the removed position onward
        // rewrites itemPosition in shifted holders, e.g. removing row 1 of 4 rebinds the old rows
        // 2 and 3 as 1 and 2.
        notifyItemRangeChanged(position, itemCount)
    }

    override fun onBindViewHolder(holder: AbsFavoriteNewsItemHolder, position: Int) {
        val newsItem = mData[position] as FavoriteFeedItem
        holder.itemPosition = position
        holder.bind(newsItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsFavoriteNewsItemHolder {
        var holder: AbsFavoriteNewsItemHolder? = null
        if (viewType == AbsFavoriteNewsItemHolder.onePicViewType) {
            holder = OnePicViewHolder(
                    context,
                    inflater.inflate(R.layout.item_favorite_one_pic, parent, false)
            ) { position -> removeItem(position) }
        }
        LogUtil.d("创建ViewHolder = $viewType")
        return holder!!
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        val newsItem = mData[position] as FavoriteFeedItem
        // Every row reports the ONE_PIC ordinal whatever the item holds, so all rows share one
        // holder kind.
        return NewsItemType.ONE_PIC.ordinal
    }
}
