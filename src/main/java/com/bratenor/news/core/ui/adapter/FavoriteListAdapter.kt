/*
 * Lists saved favorites in a RecyclerView and lets the user delete them. A holder's callback gives
 * a position to confirmRemoveItem, which captures that row and shows an AlertDialog; on confirm,
 * deleteFavorite is handed to AppExecutors.execute, deletes the stored favorite by URL through
 * AppDatabase, then on the UI thread drops the row from mData and notifies RecyclerView. The
 * context must be an Activity for that last step. Each row's view type comes from
 * BdCpuUtils.getViewType on its favorite, and onCreateViewHolder maps it to one of five holder
 * classes.
 */
package com.bratenor.news.core.ui.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bratenor.news.core.R
import com.bratenor.news.core.store.AppDatabase
import com.bratenor.news.core.ui.child.holder.AbsFavoriteNewsItemHolder
import com.bratenor.news.core.ui.child.holder.FootViewHolder
import com.bratenor.news.core.ui.child.holder.OnePicViewHolder
import com.bratenor.news.core.ui.child.holder.OtherViewHolder
import com.bratenor.news.core.ui.child.holder.ThreePicViewHolder
import com.bratenor.news.core.ui.child.holder.VideoPicViewHolder
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.BdCpuUtils
import com.bratenor.news.core.util.LogUtil

import app.feed.NewsFavoriteFeedItem

class FavoriteListAdapter(private val context: Context,
    private val mData: MutableList<Any>) : RecyclerView.Adapter<AbsFavoriteNewsItemHolder>()
{

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * onConfirm runs only from the positive button; the negative button cancels the dialog without
     * calling it.
     */
    private fun showConfirmDialog(context: Context, onConfirm: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("确认删除")
        builder.setMessage("您确定要删除这个收藏吗？")
        builder.setPositiveButton("确定") { _, _ -> onConfirm() }
        builder.setNegativeButton("取消") { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * 删除收藏
     */
    private fun deleteFavorite(item: Any) {
        try {
            val favorite = (item as NewsFavoriteFeedItem).favorite
            // Whether this delete succeeds or throws, the finally block below still removes the
            // row from the list.
            AppDatabase.getInstance(context).favoriteDao().deleteByUrl(favorite.url)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            (context as Activity).runOnUiThread {
                // The row's place now, after any earlier deletion has shifted the list.
                val position = mData.indexOf(item)
                // indexOf is -1 when the row is already gone, for example after a second confirm
                // for the same item, so nothing is removed twice; with equal entries it picks the
                // first.
                if (position < 0) return@runOnUiThread
                mData.removeAt(position)
                notifyItemRemoved(position)
                // itemCount is the new size; rebinding from the removed position onward refreshes
                // the itemPosition each shifted holder keeps.
                notifyItemRangeChanged(position, itemCount)
            }
        }
    }

    /**
     * 删除收藏
     */
    private fun confirmRemoveItem(position: Int) {
        // The row is taken on the main thread when deletion is requested, so neither the worker nor
        // the later removal goes by an index that another deletion has shifted.
        val item = mData[position]
        // Nothing is deleted until the positive button is pressed; the database work then goes to
        // AppExecutors rather than running inside the click.
        showConfirmDialog(context) { AppExecutors.execute { deleteFavorite(item) } }
    }


    override fun onBindViewHolder(holder: AbsFavoriteNewsItemHolder, position: Int) {
        val newsItem = mData[position] as NewsFavoriteFeedItem
        // Stored so the holder can report this row's position to its removal callback; it is only
        // refreshed by a later rebind.
        holder.itemPosition = position
        holder.bind(newsItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsFavoriteNewsItemHolder {
        var holder: AbsFavoriteNewsItemHolder? = null
        // The footer, one-picture, three-picture, video and other types each get their own holder
        // class, all wired to the same confirmation flow.
        if (viewType == AbsFavoriteNewsItemHolder.footViewType) {
            holder = FootViewHolder(
                    context,
                    inflater.inflate(R.layout.item_favorite_foot, parent, false)
            ) { position -> confirmRemoveItem(position) }
        } else if (viewType == AbsFavoriteNewsItemHolder.onePicViewType) {
            holder = OnePicViewHolder(
                    context,
                    inflater.inflate(R.layout.item_favorite_one_pic, parent, false)
            ) { position -> confirmRemoveItem(position) }
        } else if (viewType == AbsFavoriteNewsItemHolder.threePicViewType) {
            holder = ThreePicViewHolder(
                    context,
                    inflater.inflate(R.layout.item_favorite_three_pic, parent, false)
            ) { position -> confirmRemoveItem(position) }
        } else if (viewType == AbsFavoriteNewsItemHolder.videoPicViewType) {
            holder = VideoPicViewHolder(
                    context,
                    inflater.inflate(R.layout.item_favorite_video_pic, parent, false)
            ) { position -> confirmRemoveItem(position) }
        } else if (viewType == AbsFavoriteNewsItemHolder.otherViewType) {
            // The other type reuses the one-picture layout file but binds it through
            // OtherViewHolder.
            holder = OtherViewHolder(
                    context,
                    inflater.inflate(R.layout.item_favorite_one_pic, parent, false)
            ) { position -> confirmRemoveItem(position) }
        }
        LogUtil.d("创建ViewHolder = $viewType")
        return holder!!
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        val newsItem = mData[position] as NewsFavoriteFeedItem
        // onCreateViewHolder builds a holder only for the five AbsFavoriteNewsItemHolder type
        // constants it checks, so this ordinal has to equal one of them.
        return BdCpuUtils.getViewType(newsItem.favorite).ordinal
    }
}
