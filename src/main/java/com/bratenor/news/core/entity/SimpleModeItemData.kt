/*
 * Immutable item data for simple mode: an image URL, title and name, all non-null strings.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class SimpleModeItemData(
    val imageUrl: String,
    val title: String,
    val name: String
)
