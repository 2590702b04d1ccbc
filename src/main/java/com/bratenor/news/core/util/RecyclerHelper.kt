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

    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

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
