/*
 * Wraps one Baidu express response or ByteDance feed/express ad as a feed entry. Its view type
 * follows whichever ad field is set, and isAd is always true.
 */
package app.feed

import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 广告项（[GM] 百度、穿山甲）
 */
class AdFeedItem(
    val response: ExpressResponse? = null,
    var feedAd: TTFeedAd? = null,
    var expressAd: TTNativeExpressAd? = null
) : BaseFeedItem {
    var isReported = false
    override fun getItemType(): NewsItemType {
        // The checks run in order, so a non-null Baidu response wins even if a ByteDance ad is
        // also set. With none set, the item reports OTHER.
        return when {
            response != null -> NewsItemType.BD_FEED_AD
            feedAd != null || expressAd != null -> NewsItemType.GM_FEED_AD
            else -> NewsItemType.OTHER
        }
    }

    override fun isAd() = true
    override fun setBdChannelId(bdChannelId: Int) {
        this.bdChannelId = bdChannelId
    }

    private var bdChannelId = 0
}
