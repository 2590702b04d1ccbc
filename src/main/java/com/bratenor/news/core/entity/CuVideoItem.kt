/*
 * A video entry that joins the feed as a non-ad item of the custom video type; all five
 * constructor fields are nullable.
 */
package com.bratenor.news.core.entity

import android.view.View
import androidx.annotation.Keep
import com.baidu.mobads.sdk.api.IBasicCPUData
import app.feed.BaseFeedItem
import app.feed.NewsItemType

@Keep
data class CuVideoItem(
    val coverUrl: String?,
    val description: String?,
    val duration: Int?,
    val playUrls: List<String>?,
    val title: String?
) : BaseFeedItem {
    /**
     * Starts at 0 until setBdChannelId assigns it; it is declared in the body, so equals, hashCode
     * and copy ignore it.
     */
    private var bdChannelId: Int = 0
    override fun getBdChannelId(): Int = bdChannelId
    override fun setBdChannelId(bdChannelId: Int) { this.bdChannelId = bdChannelId }

    override fun isAd(): Boolean = false

    override fun getItemType(): NewsItemType = NewsItemType.CUSTOM_VIDEO

    override fun registerViewForInteraction(
        container: View?, clickViewList: List<View>?, creativeViewList: List<View>?,
        cpuNativeStatusCB: IBasicCPUData.CpuNativeStatusCB?
    ) {
    }
}
