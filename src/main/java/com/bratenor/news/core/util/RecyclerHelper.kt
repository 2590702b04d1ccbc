package com.bratenor.news.core.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Small view helpers: screen size, dp conversion and visibility.
 */
object RecyclerHelper {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Callers pass a context; the conversion is DimenUtils' (system display density). */
    @Suppress("UNUSED_PARAMETER")
    fun dpToPx(context: Context, dp: Float): Int = DimenUtils.dpToPx(dp)

    /** Neutral list setup; the layout manager and adapter are set by the caller. */
    fun configure(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
    }

    /** The player's own back button is hidden: the title bar carries the back action. */
    fun applyBackButton(backButton: ImageView) {
        hide(backButton)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
