/*
 * Pairs a mutable positionId with a fixed channel id and name.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class MultiChannel(
    var positionId: Int,
    val channelId: String,
    val channelName: String
)
