package com.bratenor.news.core.ui.child.holder

import android.content.Context
import android.view.View
import app.feed.BaseFeedItem

/** End-of-list row: its layout's fixed text, nothing of the item. */
class FootViewHolder(context: Context, itemView: View, onRemove: (Int) -> Unit) :
    AbsFavoriteNewsItemHolder(context, itemView, onRemove) {

    override fun bind(item: BaseFeedItem, position: Int) {
    }
}
