/*
 * Binds a saved news favorite into a video row: headline, source and time through bindFavorite,
 * the first saved picture as cover, and its duration.
 */
package com.bratenor.news.core.ui.child.holder

import android.content.Context
import android.view.View
import app.feed.BaseFeedItem
import app.feed.NewsFavoriteFeedItem
import com.bratenor.news.core.R
import com.bratenor.news.core.ui.v2.holder.formatDuration
import com.bratenor.news.core.ui.v2.holder.loadImage
import com.bratenor.news.core.ui.v2.holder.showText

/** Favorite video row: cover with play icon and duration. */
class VideoPicViewHolder(context: Context, itemView: View, onRemove: (Int) -> Unit) :
    AbsFavoriteNewsItemHolder(context, itemView, onRemove) {

    override fun bind(item: BaseFeedItem, position: Int) {
        val favorite = (item as? NewsFavoriteFeedItem)?.favorite ?: return
        bindFavorite(favorite)
        loadImage(context, itemView.findViewById(R.id.fav_cover), images(favorite).firstOrNull())
        // pageIndex carries the duration, and zero or a negative value passes null to showText
        // instead of a formatted duration.
        val duration = favorite.pageIndex
        showText(itemView.findViewById(R.id.fav_duration), if (duration > 0) formatDuration(duration) else null)
    }
}
