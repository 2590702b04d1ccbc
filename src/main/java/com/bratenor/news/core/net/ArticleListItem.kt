/*
 * A serializable article entry whose title, link and niceDate all default to empty strings.
 */
package com.bratenor.news.core.net

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ArticleListItem(val title: String = "", val link: String = "", val niceDate: String = ""):Serializable
