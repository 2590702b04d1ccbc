/*
 * Describes a locally built ad entry with image, title, author and content URL. It always reports
 * itself as an ad with the CUSTOM_FEED_AD layout. Registering views for interaction does nothing.
 * Equality covers all four constructor fields, and bdChannelId is kept as separate mutable state.
 */
package com.bratenor.news.core.entity.news

import android.view.View
import androidx.annotation.Keep
import com.baidu.mobads.sdk.api.IBasicCPUData
import app.feed.BaseFeedItem
import app.feed.NewsItemType

@Keep
data class CusNewsAdListItem(
    val imgUrl: String, val title: String, val authorName: String, val contentUrl: String
) : BaseFeedItem {
    /**
     * Left empty, so views and the status callback are never registered for this item type.
     */
    override fun registerViewForInteraction(
        adContainer: View?, clickViews: List<View>?,
        creativeViews: List<View>?, statusCB: IBasicCPUData.CpuNativeStatusCB?
    ) {
    }

    override fun setBdChannelId(bdChannelId: Int) {
        this.bdChannelId = bdChannelId
    }

    override fun isAd(): Boolean = true

    override fun getItemType(): NewsItemType = NewsItemType.CUSTOM_FEED_AD

    override fun getBdChannelId(): Int = bdChannelId

    /**
     * Kept outside the constructor, so it is ignored by equals, hashCode and copy. A copy resets
     * it to 0.
     */
    private var bdChannelId: Int = 0

    /**
     * Compares all four strings, so items differing in any one field are distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CusNewsAdListItem) return false
        return imgUrl == other.imgUrl
                && title == other.title && authorName == other.authorName
                && contentUrl == other.contentUrl
    }

    override fun hashCode(): Int {
        var result = imgUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + contentUrl.hashCode()
        return result
    }
}
