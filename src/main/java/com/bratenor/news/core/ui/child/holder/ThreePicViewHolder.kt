/*
 * Binds a saved news favorite into a row whose three image views are filled in order from its
 * picture list.
 */
package com.bratenor.news.core.ui.child.holder

import android.content.Context
import android.view.View
import app.feed.BaseFeedItem
import app.feed.NewsFavoriteFeedItem
import com.bratenor.news.core.R
import com.bratenor.news.core.ui.v2.holder.loadImage

/** Favorite row with three pictures under the headline. */
class ThreePicViewHolder(context: Context, itemView: View, onRemove: (Int) -> Unit) :
    AbsFavoriteNewsItemHolder(context, itemView, onRemove) {

    private val imageIds = intArrayOf(R.id.fav_image_1, R.id.fav_image_2, R.id.fav_image_3)

    override fun bind(item: BaseFeedItem, position: Int) {
        val favorite = (item as? NewsFavoriteFeedItem)?.favorite ?: return
        bindFavorite(favorite)
        val urls = images(favorite)
        // Slot i gets the i-th picture or null, so a list of two URLs loads two pictures and
        // passes null for the third slot.
        imageIds.forEachIndexed { i, id -> loadImage(context, itemView.findViewById(id), urls.getOrNull(i)) }
    }
}
