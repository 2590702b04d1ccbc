/*
 * Chooses a feed layout type for an item in one of two ways. One works from a stored item whose
 * description holds a JSON list of image URLs. The other works from the raw content type, image
 * lists and video URL.
 */
package com.bratenor.news.core.util

import app.feed.NewsItemType
import app.model.ContentItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object BdCpuUtils {
    fun getViewType(favorite: ContentItem): NewsItemType {
        var viewType = NewsItemType.VIDEO
        // 如果是视频展示视频类型的布局
        if (favorite.type != "video") {
            // 取出imageList
            val imageJson = favorite.description
            LogUtil.d("TAG_测试","imageJson:$imageJson")
            if (imageJson.isNullOrEmpty()){
                return viewType
            }
            val type: Type = object : TypeToken<List<String?>?>() {}.type
            val imageList = Gson().fromJson<List<String>>(imageJson, type)
            // A non-video item whose parsed list has exactly one image gets ONE_PIC, and every
            // other count gets THREE_PIC. For example, ["a","b"] gives THREE_PIC.
            viewType = if (imageList.size == 1) NewsItemType.ONE_PIC else NewsItemType.THREE_PIC
        }
        return viewType
    }
    /**
     * desc 视图布局类型
     *
     * 单图/多图
     * 视频
     * 其他
     */
    fun resolveLayout(
        contentType: String,
        imageThumbnails: List<String?>?,
        imageUrls: List<String?>?,
        videoUrl: String?
    ): NewsItemType {
        // Branch order decides overlaps: with imageUrls of size 1 and three thumbnails, the
        // THREE_PIC branch wins. Exactly two images in both lists falls through to OTHER.
        val layoutType = when {
            "video" == contentType || ("ad" == contentType && !videoUrl.isNullOrEmpty()) -> NewsItemType.VIDEO
            imageUrls != null && imageUrls.size >= 3 || (imageThumbnails != null && imageThumbnails.size >= 3) -> NewsItemType.THREE_PIC/**多图*/
            imageUrls != null && imageUrls.size == 1 || (imageThumbnails != null && imageThumbnails.size == 1) -> NewsItemType.ONE_PIC /**单图*/
            else -> NewsItemType.OTHER                                     /**其他*/
        }
        return layoutType
    }
}
