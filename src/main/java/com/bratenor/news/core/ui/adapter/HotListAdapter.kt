/*
 * Binds hot-news rows for BaseQuickAdapter with the item_hot_list layout; each row shows only its
 * rank, counted from its layout position, with the first three ranks in their own colors and all
 * later ranks in one shared color.
 */
package com.bratenor.news.core.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.bratenor.news.core.R
import com.bratenor.news.core.ui.v2.brvah.base.BaseQuickAdapter
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder

import hot.HotNewsItem

class HotListAdapter(list: MutableList<HotNewsItem>) : BaseQuickAdapter<HotNewsItem, BaseViewHolder>(R.layout.item_hot_list, list) {
    override fun convert(holder: BaseViewHolder, item: HotNewsItem?) {
        bindRankView(holder, null)
    }

    protected fun bindRankView(helper: BaseViewHolder, item: HotNewsItem?) {
        val rankTextView = helper.getView<TextView>(R.id.tv_rank)
        // layoutPosition starts at zero, so the top row reads 1 and the fourth reads 4.
        rankTextView.setText((helper.layoutPosition + 1).toString())

        when (helper.layoutPosition) {
            0 -> rankTextView.setTextColor(Color.parseColor("#B9000F"))
            1 -> rankTextView.setTextColor(Color.parseColor("#FA140A"))
            2 -> rankTextView.setTextColor(Color.parseColor("#F5573F"))
            else -> rankTextView.setTextColor(Color.parseColor("#FDAC0A"))
        }
    }

}
