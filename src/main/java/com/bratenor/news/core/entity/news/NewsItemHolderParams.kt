/*
 * Display options for a news item holder; the dark flag defaults to false.
 */
package com.bratenor.news.core.entity.news

import androidx.annotation.Keep

@Keep
data class NewsItemHolderParams(
    val channelId: String? = null,
    val channelName: String? = null,
    val dark: Boolean = false
)
