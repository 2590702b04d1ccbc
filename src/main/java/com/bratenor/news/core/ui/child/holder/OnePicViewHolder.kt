/*
 * Binds either a saved news favorite or a teen-mode entry into a row with one image view. The
 * image view is looked up once at construction and is null when the layout has no fav_image, in
 * which case the visibility changes are skipped.
 */
package com.bratenor.news.core.ui.child.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.feed.BaseFeedItem
import app.feed.FavoriteFeedItem
import app.feed.NewsFavoriteFeedItem
import com.bratenor.news.core.R
import com.bratenor.news.core.ui.v2.holder.loadImage

/** Favorite or teen-mode row with one picture on the right (hidden when the item has none). */
open class OnePicViewHolder(context: Context, itemView: View, onRemove: (Int) -> Unit) :
    AbsFavoriteNewsItemHolder(context, itemView, onRemove) {

    private val image: ImageView? = itemView.findViewById(R.id.fav_image)

    override fun bind(item: BaseFeedItem, position: Int) {
        when (item) {
            is NewsFavoriteFeedItem -> {
                bindFavorite(item.favorite)
                val url = images(item.favorite).firstOrNull()
                // The first URL of the JSON picture list decides visibility, so "[]" or an
                // unreadable description gives null and View.GONE.
                image?.visibility = if (url == null) View.GONE else View.VISIBLE
                loadImage(context, image, url)
            }
            is FavoriteFeedItem -> {
                // Teen-mode entries hide the image when picUrl is null or empty, and other item
                // types bind nothing.
                image?.visibility = if (item.favorite.picUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                bindChildItem(item.favorite, image)
            }
        }
    }
}
