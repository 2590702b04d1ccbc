package com.bratenor.news.core.ui.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.model.ContentItem
import com.bratenor.news.core.architecture.mvvm.MvvmActivity
import com.bratenor.news.core.store.AppDatabase
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil

/**
 * Binding-based detail page with a favorite: the subclass saves the item, and add / remove / sync
 * work on the database off the main thread. Only these members are visible, so a subclass's
 * private names never hide a base member.
 */
abstract class AbsDetailActivity<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : MvvmActivity<VB>(inflate) {

    private var savedFavorite: ContentItem? = null

    /** Runs once in onCreate, after the binding's root became the content view. */
    abstract fun onInit()

    /** Favorite state for the UI; may be called from the disk thread. */
    abstract fun setFavorite(isCollect: Boolean)

    final override fun initView() {
        onInit()
    }

    fun saveFavorite(item: ContentItem?) {
        savedFavorite = item
    }

    fun getFavorite(): ContentItem? = savedFavorite

    fun addFavorite() {
        val item = savedFavorite ?: return
        AppExecutors.runOnDiskIO {
            try {
                AppDatabase.getInstance(this).favoriteDao().insert(item)
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "addFavorite: ${e.message}")
            }
        }
    }

    fun removeFavorite() {
        val item = savedFavorite ?: return
        AppExecutors.runOnDiskIO {
            try {
                AppDatabase.getInstance(this).favoriteDao().deleteByUrl(item.url)
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "removeFavorite: ${e.message}")
            }
        }
    }

    fun syncFavoriteState() {
        val item = savedFavorite ?: return
        AppExecutors.runOnDiskIO {
            try {
                setFavorite(AppDatabase.getInstance(this).favoriteDao().getFavorite(item.url) != null)
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "syncFavoriteState: ${e.message}")
            }
        }
    }
}
