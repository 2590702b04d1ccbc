package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.feed.AdFeedItem
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder

/**
 * Baidu express ad row: the response's express view in a FrameLayout, rendered on its first bind.
 * refresh() takes the shown views out of their rows and forgets them (the page calls it when it goes
 * away).
 */
class BdFeedAdHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    private val shownAds = LinkedHashSet<AdFeedItem>()

    override fun viewType(): Int = NewsItemType.BD_FEED_AD.ordinal

    override fun layout(): Int = R.layout.item_news_gm_feed_ad

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? AdFeedItem ?: return
        val response = item.response ?: return
        val container = helper.getView<FrameLayout>(R.id.news_ad_container) ?: return
        if (shownAds.add(item)) {
            response.render()
        }
        showAdView(container, response.expressAdView)
        bindDislike(helper)
    }

    fun refresh() {
        for (item in shownAds) {
            val view = item.response?.expressAdView ?: continue
            (view.parent as? ViewGroup)?.removeView(view)
        }
        shownAds.clear()
    }
}
