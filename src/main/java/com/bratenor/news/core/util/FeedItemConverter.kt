package com.bratenor.news.core.util

import app.model.ContentItem
import com.google.gson.Gson
import com.bratenor.news.core.entity.CuVideoItem
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem

class FeedItemConverter {
    // 小视频Item格式化
    fun convertVideo(nrAd: CuVideoItem): ContentItem  {
        val item = ContentItem()
        item.title = nrAd.coverUrl
        item.type = "video"
        item.subtitle = nrAd.description?:""
        item.imageUrl = ""
        // First play URL, or "" when the list is null or empty.
        item.content = nrAd.playUrls?.firstOrNull()?:""
        item.tag = "1062"
        item.link = "小品"
        item.description = Gson().toJson(listOf(nrAd.coverUrl))
        item.pageSize = 0
        item.author = "0"
        item.url = nrAd.title
        item.pageIndex = nrAd.duration?:0
        return item
    }

    // 新闻Item格式化
    fun convertNews(nrAd: CpuNativeNewsListItem): ContentItem  {
        val item = ContentItem()
        item.title = nrAd.contentClickUrl
        item.type = nrAd.type
        item.subtitle = nrAd.author
        item.imageUrl = nrAd.iconUrl
        item.content = nrAd.vUrl
        item.tag = nrAd.channelId
        item.link = nrAd.channelName

        val list = nrAd.smallImageUrls
        // Prefers exactly three small images, then a non-empty imageUrls, then thumbUrl alone; a
        // null thumbUrl stores "[]".
        if (list.isNullOrEmpty() || list.size != 3) {
            if (nrAd.imageUrls.isNullOrEmpty()) {
                val imageList = arrayListOf<String?>().also { if (nrAd.thumbUrl != null) { it.add(nrAd.thumbUrl) } }
                item.description = Gson().toJson(imageList)
            } else {
                item.description = Gson().toJson(nrAd.imageUrls)
            }
        } else {
            item.description = Gson().toJson(list)
        }
        // playCounts goes into pageSize and updateTime into author.
        item.pageSize = nrAd.playCounts?:0
        item.author = nrAd.updateTime
        item.url = nrAd.title
        item.pageIndex = nrAd.duration?:0
        return item
    }
}
