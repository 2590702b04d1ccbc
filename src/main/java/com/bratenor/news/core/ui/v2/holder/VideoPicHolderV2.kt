/*
 * Fills the Baidu video row with a cover image, a duration label and a click handler. The click
 * opens the item as a news page, or, when the item carries a play URL, converts it and starts the
 * video detail page.
 */
package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder
import com.bratenor.news.core.util.FeedItemConverter

/** Baidu video row: cover, play icon, duration. A video with a play URL opens the video page. */
class VideoPicHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    override fun viewType(): Int = NewsItemType.VIDEO.ordinal

    override fun layout(): Int = R.layout.item_news_video

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? CpuNativeNewsListItem ?: return
        // thumbUrl wins, then the first large image, then the first small one; the same cover is
        // passed on as the detail page's thumbnail.
        val cover = item.thumbUrl ?: item.imageUrls?.firstOrNull() ?: item.smallImageUrls?.firstOrNull()
        loadImage(context, helper.getView(R.id.news_cover), cover)
        val duration = item.duration ?: 0
        // A missing or zero duration hides the label; 75 seconds shows as 1:15.
        showText(helper.getView(R.id.news_duration), if (duration > 0) formatDuration(duration) else null)
        bindCpuItem(helper, item) {
            if (item.vUrl.isNullOrEmpty()) {
                openNews(item)
            } else {
                startVideoDetail(context, FeedItemConverter().convertNews(item), cover, channel?.channelId)
            }
        }
    }
}
