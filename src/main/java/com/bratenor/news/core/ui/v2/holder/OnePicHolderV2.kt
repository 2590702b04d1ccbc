/*
 * Fills the one-picture Baidu row: it picks a single image and loads it, then leaves the rest of
 * the row to bindCpuItem, whose click opens the item as a news page.
 */
package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder

/** Baidu news/ad row with one picture on the right. */
class OnePicHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    override fun viewType(): Int = NewsItemType.ONE_PIC.ordinal

    override fun layout(): Int = R.layout.item_news_right_pic

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? CpuNativeNewsListItem ?: return
        // A null or empty large-image list falls through to the small images; with neither list,
        // loadImage clears the picture.
        val url = item.imageUrls?.firstOrNull() ?: item.smallImageUrls?.firstOrNull()
        loadImage(context, helper.getView(R.id.news_image), url)
        bindCpuItem(helper, item) { openNews(item) }
    }
}
