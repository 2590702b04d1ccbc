package com.bratenor.news.core.ui.child.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row of the channel manager list (ChannelManageAdapter). */
class ChannelItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
