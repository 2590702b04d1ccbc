/*
 * Wraps a nullable list of video items, so callers must handle null.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class CuVideo(
    val videoList: List<CuVideoItem>?
)
