/*
 * Shows a list of SimpleModeItemData in a RecyclerView, one item_simple_mode row each, with the
 * same icon on every row and the item's title and name as text.
 */
package com.bratenor.news.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bratenor.news.core.R
import com.bratenor.news.core.entity.SimpleModeItemData

class SimpleItemAdapter(private val itemList: List<SimpleModeItemData>) : RecyclerView.Adapter<SimpleItemAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = itemList[position]

        holder.icon.setImageResource(R.mipmap.ic_simple_item)
        holder.title.setText(data.title)
        holder.name.setText(data.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflating with the parent but without attaching lets the row take the parent's layout
        // params while RecyclerView adds the view itself.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_simple_mode, parent, false))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Finds the three child views once when the holder is made, so binding a recycled row only
     * sets their contents.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val name: TextView = itemView.findViewById(R.id.tv_name)
    }
}
