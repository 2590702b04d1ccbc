package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import android.widget.FrameLayout
import app.feed.AdFeedItem
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder

/**
 * Pangle/GroMore ad row: the ad's rendered view in a FrameLayout. Feed ads were rendered by the page
 * that loaded them; an express ad is rendered on its first bind. refresh() destroys every ad shown
 * (the page calls it when it goes away).
 */
class GmFeedAdHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    private val shownAds = LinkedHashSet<AdFeedItem>()

    override fun viewType(): Int = NewsItemType.GM_FEED_AD.ordinal

    override fun layout(): Int = R.layout.item_news_gm_feed_ad

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? AdFeedItem ?: return
        val container = helper.getView<FrameLayout>(R.id.news_ad_container) ?: return
        val firstBind = shownAds.add(item)
        val expressAd = item.expressAd
        if (expressAd != null && firstBind) {
            expressAd.render()
        }
        showAdView(container, expressAd?.expressAdView ?: item.feedAd?.adView)
        bindDislike(helper)
    }

    fun refresh() {
        for (item in shownAds) {
            item.expressAd?.destroy()
            item.feedAd?.destroy()
        }
        shownAds.clear()
    }
}
