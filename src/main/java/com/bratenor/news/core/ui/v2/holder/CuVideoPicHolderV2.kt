/*
 * Provider for CUSTOM_VIDEO rows of the multi-type feed adapter. It binds a CuVideoItem's title,
 * cover, duration and description into item_news_video, with the dislike control shown and the
 * download button hidden. A tap outside edit mode converts the item with FeedItemConverter and
 * opens the video detail page with the cover and the channel id.
 */
package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.CuVideoItem
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder
import com.bratenor.news.core.util.FeedItemConverter

/** The app's own short video (vods list): cover, title, duration; a tap plays playUrls[0]. */
class CuVideoPicHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    override fun viewType(): Int = NewsItemType.CUSTOM_VIDEO.ordinal

    override fun layout(): Int = R.layout.item_news_video

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? CuVideoItem ?: return
        helper.getView<TextView>(R.id.news_title)?.text = item.title ?: ""
        loadImage(context, helper.getView(R.id.news_cover), item.coverUrl)
        // A missing duration counts as 0, so only items with a positive duration show formatted
        // duration text.
        val duration = item.duration ?: 0
        showText(helper.getView(R.id.news_duration), if (duration > 0) formatDuration(duration) else null)
        bindMeta(helper, item.description, null, false)
        bindDislike(helper)
        helper.getView<View>(R.id.news_download)?.visibility = View.GONE
        onRowClick(helper) {
            // Items without play URLs ignore the tap, so the row is shown but opens nothing.
            if (!item.playUrls.isNullOrEmpty()) {
                startVideoDetail(context, FeedItemConverter().convertVideo(item), item.coverUrl, channel?.channelId)
            }
        }
    }
}
