/*
 * Immutable pair of two integers, vc and au, listed by ChannelAuditStatus.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class AVersion(
    val vc: Int,
    val au: Int
)
