/*
 * Bundles a url, title, channel id, ad item, video url and thumbnail url; isDetail defaults to
 * true.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep
import app.model.ContentItem

@Keep
data class DetailData(
    val url: String?,
    val title: String?,
    val mChannelId: String?,
    val isDetail: Boolean = true,
    val nrAd: ContentItem?,
    val mVideoUrl: String?,
    val mThumbUrl: String?,
)
