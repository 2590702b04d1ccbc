/*
 * Maps short-video and news entries onto the shared ContentItem shape, giving its fields other
 * meanings. The title field holds a URL, url holds the title, and description holds a JSON array
 * of image URLs that BdCpuUtils.getViewType later parses.
 */
package com.bratenor.news.core.util

import app.model.ContentItem
import com.google.gson.Gson
import com.bratenor.news.core.entity.CuVideoItem
import com.bratenor.news.core.entity.news.CpuNativeNewsListItem

class FeedItemConverter {
    // 小视频Item格式化
    fun convertVideo(video: CuVideoItem): ContentItem  {
        val item = ContentItem()
        item.title = video.coverUrl
        item.type = "video"
        item.subtitle = video.description?:""
        item.imageUrl = ""
        // First play URL, or "" when the list is null or empty.
        item.content = video.playUrls?.firstOrNull()?:""
        item.tag = "1062"
        item.link = "小品"
        // Uses a single-element list so the cover is stored in the same JSON form as news images.
        item.description = Gson().toJson(listOf(video.coverUrl))
        item.pageSize = 0
        item.author = "0"
        item.url = video.title
        item.pageIndex = video.duration?:0
        return item
    }

    // 新闻Item格式化
    fun convertNews(news: CpuNativeNewsListItem): ContentItem  {
        val item = ContentItem()
        item.title = news.contentClickUrl
        item.type = news.type
        item.subtitle = news.author
        item.imageUrl = news.iconUrl
        item.content = news.vUrl
        item.tag = news.channelId
        item.link = news.channelName

        val list = news.smallImageUrls
        // The small images are used only when there are exactly three. Otherwise the full
        // imageUrls list is used, and failing that a list holding only thumbUrl, or an empty list
        // when thumbUrl is null too.
        if (list.isNullOrEmpty() || list.size != 3) {
            if (news.imageUrls.isNullOrEmpty()) {
                val imageList = arrayListOf<String?>().also { if (news.thumbUrl != null) { it.add(news.thumbUrl) } }
                item.description = Gson().toJson(imageList)
            } else {
                item.description = Gson().toJson(news.imageUrls)
            }
        } else {
            item.description = Gson().toJson(list)
        }
        item.pageSize = news.playCounts?:0
        item.author = news.updateTime
        item.url = news.title
        item.pageIndex = news.duration?:0
        return item
    }
}
