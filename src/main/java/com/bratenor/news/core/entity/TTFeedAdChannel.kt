/*
 * Holds eight code id strings in four pairs, each with a plain and an _ads form.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class TTFeedAdChannel(
    val codeId_tt_huawei: String,
    val codeId_tt_huawei_ads: String,
    val codeId_tt_oppo: String,
    val codeId_tt_oppo_ads: String,
    val codeId_tt_vivo: String,
    val codeId_tt_vivo_ads: String,
    val codeId_tt_xiaomi: String,
    val codeId_tt_xiaomi_ads: String
)
