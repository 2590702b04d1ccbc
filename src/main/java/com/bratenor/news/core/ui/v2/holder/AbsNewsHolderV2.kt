package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.BaseFeedItem
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem
import com.bratenor.news.core.ui.activity.DetailAdActivity
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder
import com.bratenor.news.core.ui.v2.brvah.provider.BaseItemProvider
import com.bratenor.news.core.ui.view.CustomProgressButton
import com.bratenor.news.core.util.FeedItemConverter

/**
 * Shared part of the feed row providers. Edit mode: a tap on a row opens nothing (only the dislike
 * control acts). Detail mode (the list under a detail page): the dislike control is hidden.
 */
abstract class AbsNewsHolderV2(
    protected val context: Context,
    protected val channel: MultiChannel?,
    private val onDislike: (Int) -> Unit
) : BaseItemProvider<BaseFeedItem, BaseViewHolder>() {

    private var inEditMode = false
    private var inDetailMode = false

    fun setEditMode(edit: Boolean) {
        inEditMode = edit
    }

    fun setDetailMode(detail: Boolean) {
        inDetailMode = detail
    }

    /** The row's position is read at click time, so rows shifted by an earlier removal report their new one. */
    protected fun bindDislike(helper: BaseViewHolder) {
        val dislike = helper.getView<View>(R.id.news_dislike) ?: return
        dislike.visibility = if (inDetailMode && !inEditMode) View.GONE else View.VISIBLE
        dislike.setOnClickListener {
            val position = helper.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onDislike(position)
            }
        }
    }

    protected fun onRowClick(helper: BaseViewHolder, open: () -> Unit) {
        helper.itemView.setOnClickListener {
            if (!inEditMode) open()
        }
    }

    /** Source, time and the ad tag of the bottom row. */
    protected fun bindMeta(helper: BaseViewHolder, source: String?, time: String?, ad: Boolean) {
        showText(helper.getView(R.id.news_source), source)
        showText(helper.getView(R.id.news_time), time)
        helper.getView<View>(R.id.news_ad_tag)?.visibility = if (ad) View.VISIBLE else View.GONE
    }

    /**
     * Baidu content: news rows open the detail page; ad rows are handed to the SDK, which handles
     * their clicks (download ads, actionType 2, also get the download button as creative view).
     */
    protected fun bindCpuItem(helper: BaseViewHolder, item: CpuNativeNewsListItem, open: () -> Unit) {
        helper.getView<TextView>(R.id.news_title)?.text = item.title ?: ""
        bindMeta(helper, item.author, item.updateTime, item.isAd())
        bindDislike(helper)
        val download = helper.getView<CustomProgressButton>(R.id.news_download)
        val isDownload = item.isAd() && item.actionType == 2
        download?.visibility = if (isDownload) View.VISIBLE else View.GONE
        if (item.isAd()) {
            helper.itemView.setOnClickListener(null)
            download?.setText(context.getString(R.string.lists_download))
            download?.setCpuData(item.cpuData)
            val creative = if (isDownload && download != null) listOf<View>(download) else emptyList()
            item.registerViewForInteraction(helper.itemView, listOf(helper.itemView), creative, null)
        } else {
            onRowClick(helper, open)
        }
    }

    /** News detail: FeedItemConverter's item is the page's favorite. */
    protected fun openNews(item: CpuNativeNewsListItem) {
        val contentItem = FeedItemConverter().convertNews(item)
        DetailAdActivity.start(context, item.contentClickUrl, item.title, true, contentItem, channel?.channelId)
    }
}
