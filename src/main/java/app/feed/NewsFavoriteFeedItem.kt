/*
 * Adapts a saved content item to the feed, handing the choice of view type to BdCpuUtils.
 */
package app.feed

import app.model.ContentItem
import com.bratenor.news.core.util.BdCpuUtils

class NewsFavoriteFeedItem(val favorite: ContentItem):BaseFeedItem {
    private var bdChannelId = 0

    override fun getItemType(): NewsItemType {
        // A null type returns OTHER before BdCpuUtils.getViewType ever sees the item.
        if (favorite.type == null) {
            return NewsItemType.OTHER
        }
        return BdCpuUtils.getViewType(favorite)
    }

    override fun isAd() = false
    override fun setBdChannelId(bdChannelId: Int) {
        this.bdChannelId = bdChannelId
    }
}
