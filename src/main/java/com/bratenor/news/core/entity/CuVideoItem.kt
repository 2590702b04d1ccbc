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
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    override var bdChannelId: Int = 0

    /**
     * Never an ad, so interaction registration below does nothing.
     */
    override fun isAd(): Boolean = false

    override val itemType: NewsItemType
        get() = NewsItemType.CUSTOM_VIDEO

    override fun registerViewForInteraction(
        container: View?, clickViewList: List<View>?, creativeViewList: List<View>?,
        cpuNativeStatusCB: IBasicCPUData.CpuNativeStatusCB?
    ) {
    }
}
