/*
 * Holds eight string values as four name pairs, each a plain value plus an _ads variant.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class SubChannelId(
    val subChannelId_huawei: String,
    val subChannelId_huawei_ads: String,
    val subChannelId_oppo: String,
    val subChannelId_oppo_ads: String,
    val subChannelId_vivo: String,
    val subChannelId_vivo_ads: String,
    val subChannelId_xiaomi: String,
    val subChannelId_xiaomi_ads: String
)
