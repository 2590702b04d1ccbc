/*
 * Carries feed items, a message and a code from a load; result stays EXCEPTION unless reassigned.
 */
package com.bratenor.news.core.loader.bd

import androidx.annotation.Keep
import app.ad.baidu.LoadResult
import app.feed.BaseFeedItem

@Keep
data class CpuDataWrapper(
    var list: List<BaseFeedItem>? = null,
    val msg: String? = null,
    val code: Int? = null,
    var result: LoadResult = LoadResult.EXCEPTION
)
