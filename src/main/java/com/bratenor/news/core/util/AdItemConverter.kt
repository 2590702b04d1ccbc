/*
 * Copies a Baidu SDK content object field by field into a CpuNativeNewsListItem, so the feed rows
 * read plain properties, and keeps the SDK object itself in cpuData.
 */
package com.bratenor.news.core.util

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem

/**
 * Turns a Baidu content item into the feed row that carries it (cpuData = the SDK object).
 */
class AdItemConverter {
    /**
     * Every getter is called once, here, and the item keeps what it returned then. No value is
     * checked or defaulted, so a null from the SDK stays null in the item; the row holders treat
     * it as a missing image, duration or play URL.
     */
    fun convert(data: IBasicCPUData): CpuNativeNewsListItem = CpuNativeNewsListItem(
        type = data.type, author = data.author, iconUrl = data.iconUrl, updateTime = data.updateTime,
        title = data.title, desc = data.desc, isTop = data.isTop, channelId = data.channelId,
        channelName = data.channelName, isAutoplay = data.isAutoplay, isCanGoLp = data.isCanGoLp,
        commentCounts = data.commentCounts, styleTypeCpu = data.styleTypeCpu,
        smallImageUrls = data.smallImageUrls, imageUrls = data.imageUrls, extra = data.extra,
        adWidth = data.adWidth, adHeight = data.adHeight, adLogoUrl = data.adLogoUrl,
        baiduLogoUrl = data.baiduLogoUrl, thumbUrl = data.thumbUrl, thumbWidth = data.thumbWidth,
        thumbHeight = data.thumbHeight, playCounts = data.playCounts, vUrl = data.vUrl,
        duration = data.duration, presentationType = data.presentationType,
        dislikeReasons = data.dislikeReasons, actionType = data.actionType,
        appPackageName = data.appPackageName, brandName = data.brandName,
        contentClickUrl = data.contentClickUrl, downloadStatus = data.downloadStatus,
        isNeedDownloadApp = data.isNeedDownloadApp, appPublisher = data.appPublisher,
        appVersion = data.appVersion, appPrivacyUrl = data.appPrivacyUrl,
        appPermissionUrl = data.appPermissionUrl, attribute = data.attribute, ctime = data.ctime,
        hotId = data.hotId, hotWord = data.hotWord, image = data.image, score = data.score,
        label = data.label, cpuData = data
    )
}
