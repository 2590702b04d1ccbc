/*
 * Immutable record of one item's title, author, content and picture URL, all non-null strings.
 */
package com.bratenor.news.core.entity

import androidx.annotation.Keep

@Keep
data class ChildModeEntityItem(
    val author: String,
    val content: String,
    val picUrl: String,
    val title: String
)
