/*
 * Holds eight read-only codeId_ strings, paired like GmChannel's fields but without the gm_ part.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class GmSplash(
    val codeId_huawei: String,
    val codeId_huawei_ads: String,
    val codeId_oppo: String,
    val codeId_oppo_ads: String,
    val codeId_vivo: String,
    val codeId_vivo_ads: String,
    val codeId_xiaomi: String,
    val codeId_xiaomi_ads: String
)
