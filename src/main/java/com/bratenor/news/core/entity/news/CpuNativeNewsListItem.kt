/*
 * Wraps one CPU native content or ad entry as a feed item. It holds the raw fields and the
 * optional cpuData object. getItemType hands the type, image lists and vUrl to
 * BdCpuUtils.resolveLayout to pick a layout. View registration is forwarded to cpuData. Equality
 * looks only at author and title. bdChannelId is mutable state set after construction.
 */
package com.bratenor.news.core.entity.news

import android.view.View
import androidx.annotation.Keep
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bratenor.news.core.util.BdCpuUtils
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import org.json.JSONArray
import org.json.JSONObject

/**
 * 新闻列表Item
 */
@Keep
data class CpuNativeNewsListItem(
    val type: String?, val author: String?, val iconUrl: String?, val updateTime: String?,
    val title: String?, val desc: String?, val isTop: Boolean?, val channelId: String?,
    val channelName: String?, val isAutoplay: Boolean?, val isCanGoLp: Boolean?,
    val commentCounts: Int?, val styleTypeCpu: Int?, val smallImageUrls: List<String>?,
    val imageUrls: List<String>?, val extra: JSONObject?, val adWidth: Int?, val adHeight: Int?,
    val adLogoUrl: String?, val baiduLogoUrl: String?, val thumbUrl: String?,
    val thumbWidth: Int?, val thumbHeight: Int?, val playCounts: Int?, val vUrl: String?,
    val duration: Int?, val presentationType: Int?, val dislikeReasons: JSONArray?,
    val actionType: Int?, val appPackageName: String?, val brandName: String?,
    val contentClickUrl: String?, val downloadStatus: Int?,
    val isNeedDownloadApp: Boolean?, val appPublisher: String?,
    val appVersion: String?, val appPrivacyUrl: String?, val appPermissionUrl: String?,
    val attribute: Int?,
    val ctime: Long?,
    val hotId: Long?, val hotWord: String?, val image: String?,
    val score: Double?, val label: String?, val cpuData: IBasicCPUData?
) : BaseFeedItem {

    override fun getItemType(): NewsItemType {
        // A null type yields OTHER without calling resolveLayout. Otherwise the smart-cast
        // non-null type is passed along with the image lists and vUrl.
        return if (type == null) NewsItemType.OTHER
        else BdCpuUtils.resolveLayout(type, imageUrls, smallImageUrls, vUrl)
    }

    /**
     * This replaces the data-class equality. Two items with the same author and title are equal
     * even if their images, URLs or cpuData differ, so list diffing treats them as one entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CpuNativeNewsListItem
        if (author != other.author) return false
        if (title != other.title) return false
        return true
    }

    /**
     * The hash uses the same two fields as equals so the two stay consistent. A null field
     * contributes 0, so an item with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = author?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun registerViewForInteraction(
        adContainer: View?, clickViews: List<View>?, creativeViews: List<View>?,
        cpuNativeStatusCB: IBasicCPUData.CpuNativeStatusCB?
    ) {
        // When cpuData is null the call silently does nothing and the callback is never invoked.
        cpuData?.registerViewForInteraction(
            adContainer,
            clickViews,
            creativeViews,
            cpuNativeStatusCB
        )
    }


    /**
     * A null contentClickUrl gives false. Otherwise this is a plain case-sensitive substring test
     * on the URL.
     */
    fun isNovel(): Boolean = contentClickUrl != null && contentClickUrl.contains("boxnovel.baidu")

    override fun isAd(): Boolean {
        // Exact, case-sensitive match, so a null type or "AD" is not treated as an ad.
        return type == "ad"
    }

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. A copied
     * item starts again at 0.
     */
    private var bdChannelId: Int = 0

    override fun getBdChannelId(): Int {
        return bdChannelId
    }

    override fun setBdChannelId(bdChannelId: Int) {
        this.bdChannelId = bdChannelId
    }

    /**
     * Only the title is printed, for example "title:null" when it is absent.
     */
    override fun toString(): String {
        return "title:$title"
    }
}
