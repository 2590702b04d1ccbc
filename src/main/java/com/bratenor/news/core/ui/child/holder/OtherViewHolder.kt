package com.bratenor.news.core.ui.child.holder

import android.content.Context
import android.view.View

/** Favorite of no known picture layout: shown like the one-picture row, in its layout. */
class OtherViewHolder(context: Context, itemView: View, onRemove: (Int) -> Unit) :
    OnePicViewHolder(context, itemView, onRemove)
