/*
 * Shows one installed app in a list row: bind puts its label and icon into the row's views, and
 * tapping the row area passes that app to the listener given at construction.
 */
package com.bratenor.news.core.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratenor.news.core.R
import com.bratenor.news.core.util.LogUtil
import suggestion.InstalledApp

class   SuggestionViewHolder(itemView: View,private val clickListener: (InstalledApp) -> Unit) : RecyclerView.ViewHolder(itemView){

    private val name: TextView = itemView.findViewById(R.id.tv_name)
    private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
    private val area: RelativeLayout = itemView.findViewById(R.id.rl_area)

    companion object

    /**
     * Each bind replaces the area's click listener, so a recycled row reports the app it was last
     * bound to.
     */
    fun bind(suggestion: InstalledApp) {
        name.text = suggestion.label
        icon.setImageDrawable(suggestion.icon)
        try {
            area.setOnClickListener { clickListener(suggestion) }
        } catch (e: Exception) {
            LogUtil.e("SuggestionViewHolder异常 ${e.message}")
        }
    }

}
