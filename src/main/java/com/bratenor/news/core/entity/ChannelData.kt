/*
 * Holds a ChannelItem list with three scalar fields, plus optional audit statuses defaulting to
 * null.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class ChannelData(
    val co: Int,
    val cs: List<ChannelItem>,
    val ti: Int,
    val ve: String,
    val cas: List<ChannelAuditStatus>? = null
)
