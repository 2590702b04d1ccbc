/*
 * Presents one saved entry in the feed that is always rendered as a single-picture item and never
 * treated as an ad.
 */
package app.feed

import com.bratenor.news.core.entity.ChildModeEntityItem

/**
 * 收藏项
 */
class FavoriteFeedItem(val favorite: ChildModeEntityItem) : BaseFeedItem {
    private var bdChannelId = 0

    override fun getItemType() = NewsItemType.ONE_PIC
    override fun isAd() = false
    override fun setBdChannelId(bdChannelId: Int) {
        this.bdChannelId = bdChannelId
    }
}
