package com.bratenor.news.core.ui.v2.holder

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import app.model.ContentItem
import com.bratenor.news.core.ui.activity.DetailVideoActivityV2
import java.util.Locale

/**
 * Opens the video detail page for a converted item (FeedItemConverter keeps the click URL in
 * `title`, the headline in `url` and the play URL in `content`).
 */
fun startVideoDetail(context: Context, item: ContentItem, thumbUrl: String?, channelId: String?) {
    val intent = Intent(context, DetailVideoActivityV2::class.java)
    intent.putExtra("mUrl", item.title)
    intent.putExtra("mTitle", item.url)
    intent.putExtra("mVideoUrl", item.content)
    intent.putExtra("mChannelId", channelId ?: "")
    intent.putExtra("mThumbUrl", thumbUrl)
    intent.putExtra("isDetail", true)
    intent.putExtra("favorite", item)
    context.startActivity(intent)
}

/** Seconds as m:ss (h:mm:ss from an hour on). */
fun formatDuration(seconds: Int): String {
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
    else String.format(Locale.US, "%d:%02d", m, s)
}

/** Loads url into the view, or clears the view when there is none (recycled rows keep no old picture). */
fun loadImage(context: Context, view: ImageView?, url: String?) {
    if (view == null) return
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(null)
    } else {
        ImageLoader.load(context, url, view)
    }
}

/** Shows text, or hides the view when there is none. */
fun showText(view: TextView?, text: CharSequence?) {
    if (view == null) return
    view.text = text ?: ""
    view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Puts an SDK ad view into the row's container (taking it out of a container it still sits in). */
fun showAdView(container: ViewGroup, adView: View?) {
    if (adView == null) {
        container.removeAllViews()
        return
    }
    if (adView.parent === container) return
    (adView.parent as? ViewGroup)?.removeView(adView)
    container.removeAllViews()
    container.addView(adView)
}
