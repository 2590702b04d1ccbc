package com.bratenor.news.core.ui.activity

import androidx.fragment.app.FragmentActivity
import app.model.ContentItem
import com.bratenor.news.core.store.AppDatabase
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil

/**
 * Detail page without a binding (the subclass sets its own layout) that keeps a favorite item:
 * add / remove / initFavoriteState work on the database off the main thread and report through
 * onFavoriteChanged. Only these members are visible, so a subclass's private names never hide a
 * base member.
 */
abstract class AbsDetailActivity2 : FragmentActivity() {

    private var favoriteItem: ContentItem? = null

    val favorite: ContentItem?
        get() = favoriteItem

    fun setFavorite(item: ContentItem?) {
        favoriteItem = item
    }

    /** Called with the stored state; may arrive off the main thread. */
    abstract fun onFavoriteChanged(isFavorite: Boolean)

    fun addFavorite() {
        val item = favoriteItem ?: return
        AppExecutors.runOnDiskIO {
            try {
                AppDatabase.getInstance(this).favoriteDao().insert(item)
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "addFavorite: ${e.message}")
            }
        }
    }

    fun removeFavorite() {
        val item = favoriteItem ?: return
        AppExecutors.runOnDiskIO {
            try {
                AppDatabase.getInstance(this).favoriteDao().deleteByUrl(item.url)
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "removeFavorite: ${e.message}")
            }
        }
    }

    fun initFavoriteState() {
        val item = favoriteItem ?: return
        AppExecutors.runOnDiskIO {
            try {
                onFavoriteChanged(AppDatabase.getInstance(this).favoriteDao().getFavorite(item.url) != null)
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "initFavoriteState: ${e.message}")
            }
        }
    }
}
