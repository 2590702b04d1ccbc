/*
 * Holds eight read-only codeId_gm_ strings, with a plain and an _ads value for each suffix.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class GmChannel(
    val codeId_gm_huawei: String,
    val codeId_gm_huawei_ads: String,
    val codeId_gm_oppo: String,
    val codeId_gm_oppo_ads: String,
    val codeId_gm_vivo: String,
    val codeId_gm_vivo_ads: String,
    val codeId_gm_xiaomi: String,
    val codeId_gm_xiaomi_ads: String
)
