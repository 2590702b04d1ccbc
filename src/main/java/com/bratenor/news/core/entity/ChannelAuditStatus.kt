/*
 * Pairs a channel string ch with an optional, reassignable AVersion list, null by default.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class ChannelAuditStatus(
    val ch: String,
    var vs: List<AVersion>? = null
)
