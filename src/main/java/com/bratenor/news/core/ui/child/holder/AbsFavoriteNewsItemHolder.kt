package com.bratenor.news.core.ui.child.holder

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.BaseFeedItem
import app.feed.NewsItemType
import app.model.ContentItem
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.ChildModeEntityItem
import com.bratenor.news.core.ui.activity.DetailWebActivity
import com.bratenor.news.core.ui.v2.holder.loadImage
import com.bratenor.news.core.ui.v2.holder.showText
import com.bratenor.news.core.ui.v2.holder.startVideoDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A favorite row. A saved ContentItem (NewsFavoriteFeedItem) is shown as FeedItemConverter stored it:
 * headline in `url`, click URL in `title`, pictures as a JSON list in `description`, source in
 * `subtitle`, time in `author`, video URL in `content`, duration in `pageIndex`, channel id in `tag`.
 * The delete control reports itemPosition, which the adapter sets on every bind.
 */
abstract class AbsFavoriteNewsItemHolder(
    protected val context: Context,
    itemView: View,
    onRemove: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    var itemPosition: Int = 0

    init {
        itemView.findViewById<View>(R.id.fav_delete)?.setOnClickListener { onRemove(itemPosition) }
    }

    abstract fun bind(item: BaseFeedItem, position: Int)

    /** Headline, source and time of a saved item; a tap opens it again. */
    protected fun bindFavorite(favorite: ContentItem) {
        showText(itemView.findViewById(R.id.fav_title), favorite.url)
        showText(itemView.findViewById(R.id.fav_source), favorite.subtitle)
        // Converted short videos carry "0" where news carry their update time.
        showText(itemView.findViewById(R.id.fav_time), favorite.author?.takeIf { it != "0" })
        itemView.setOnClickListener { openFavorite(favorite) }
    }

    /** Videos with a play URL open the video page, everything else the web page. */
    protected fun openFavorite(favorite: ContentItem) {
        if (favorite.type == "video" && !favorite.content.isNullOrEmpty()) {
            startVideoDetail(context, favorite, images(favorite).firstOrNull(), favorite.tag)
        } else {
            DetailWebActivity.start(context, favorite.title, favorite.url, true, favorite, favorite.tag)
        }
    }

    /** The picture list kept as JSON in `description`; empty when absent or unreadable. */
    protected fun images(favorite: ContentItem): List<String> {
        val json = favorite.description
        if (json.isNullOrEmpty()) return emptyList()
        return runCatching {
            Gson().fromJson<List<String?>>(json, object : TypeToken<List<String?>>() {}.type)
                ?.filterNotNull().orEmpty()
        }.getOrDefault(emptyList())
    }

    /** A teen-mode entry: title, picture, author; a tap shows its content (or opens it if it is a link). */
    protected fun bindChildItem(entity: ChildModeEntityItem, image: ImageView?) {
        showText(itemView.findViewById(R.id.fav_title), entity.title)
        showText(itemView.findViewById(R.id.fav_source), entity.author)
        showText(itemView.findViewById<TextView>(R.id.fav_time), null)
        loadImage(context, image, entity.picUrl)
        // Entries parsed by Gson may lack fields despite the non-null types.
        val content: String = entity.content ?: ""
        itemView.setOnClickListener {
            if (content.startsWith("http://") || content.startsWith("https://")) {
                DetailWebActivity.start(context, content, entity.title)
            } else {
                AlertDialog.Builder(context)
                    .setTitle(entity.title)
                    .setMessage(content)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    companion object {
        /** The adapters' view types: NewsItemType ordinals, as getItemViewType returns them. */
        val footViewType: Int = NewsItemType.FOOT.ordinal
        val onePicViewType: Int = NewsItemType.ONE_PIC.ordinal
        val threePicViewType: Int = NewsItemType.THREE_PIC.ordinal
        val videoPicViewType: Int = NewsItemType.VIDEO.ordinal
        val otherViewType: Int = NewsItemType.OTHER.ordinal
    }
}
