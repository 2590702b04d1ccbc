package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.entity.news.CusNewsAdListItem
import com.bratenor.news.core.ui.activity.DetailAdActivity
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder

/** The app's own ad: picture, title, author and the ad tag; a tap opens its contentUrl. */
class CusPicHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    override fun viewType(): Int = NewsItemType.CUSTOM_FEED_AD.ordinal

    override fun layout(): Int = R.layout.item_news_cus_feed_ad

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? CusNewsAdListItem ?: return
        helper.getView<TextView>(R.id.news_title)?.text = item.title
        loadImage(context, helper.getView(R.id.news_image), item.imgUrl)
        bindMeta(helper, item.authorName, null, true)
        bindDislike(helper)
        helper.getView<View>(R.id.news_download)?.visibility = View.GONE
        // No favorite for an ad page, so the page's favorite action stays hidden.
        onRowClick(helper) {
            DetailAdActivity.start(context, item.contentUrl, item.title, false, null, channel?.channelId)
        }
    }
}
