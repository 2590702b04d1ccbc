/*
 * Holds one page of article items, defaulting to page 1 with an empty list.
 */
package com.bratenor.news.core.net

import androidx.annotation.Keep

@Keep
data class ArticleListData(val curPage: Int = 1, val datas: List<ArticleListItem> = emptyList())
