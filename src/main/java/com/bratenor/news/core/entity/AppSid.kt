/*
 * Immutable record of two string values, BD_APP_SID and GROW_MORE_APP_SID.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class AppSid(
    val BD_APP_SID: String,
    val GROW_MORE_APP_SID: String
)
