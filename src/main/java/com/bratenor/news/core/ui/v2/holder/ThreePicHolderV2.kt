/*
 * Fills the three-picture Baidu row: one URL list feeds all three image slots in order, and
 * bindCpuItem adds the shared row content with a click that opens the news page.
 */
package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.MultiChannel
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder

/** Baidu news/ad row with three pictures under the title. */
class ThreePicHolderV2(context: Context, channel: MultiChannel?, onDislike: (Int) -> Unit) :
    AbsNewsHolderV2(context, channel, onDislike) {

    override fun viewType(): Int = NewsItemType.THREE_PIC.ordinal

    override fun layout(): Int = R.layout.item_news_three_pics

    override fun convert(helper: BaseViewHolder, data: BaseFeedItem, position: Int) {
        val item = data as? CpuNativeNewsListItem ?: return
        // The list with three pictures is used, small ones first.
        val urls = item.smallImageUrls?.takeIf { it.size >= 3 } ?: item.imageUrls ?: emptyList()
        // A small list with fewer than three URLs sends the choice to the large list, whatever its
        // length. With two large URLs, the third getOrNull gives null and loadImage clears that
        // slot. With no large list, all three slots are cleared.
        loadImage(context, helper.getView(R.id.news_image_1), urls.getOrNull(0))
        loadImage(context, helper.getView(R.id.news_image_2), urls.getOrNull(1))
        loadImage(context, helper.getView(R.id.news_image_3), urls.getOrNull(2))
        bindCpuItem(helper, item) { openNews(item) }
    }
}
