/*
 * Carries an optional ad list that defaults to null when omitted.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep
import com.bratenor.news.core.entity.news.CusNewsAdListItem

@Keep
data class CusAdData(
    val ads: List<CusNewsAdListItem>? = null,
)
