package com.bratenor.news.core.ui.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.model.ContentItem
import com.bratenor.news.core.architecture.mvvm.MvvmActivity
import com.bratenor.news.core.store.AppDatabase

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
        AppDatabase.onDiskIO(this, "addFavorite") { it.insert(item) }
    }

    fun removeFavorite() {
        val item = savedFavorite ?: return
        AppDatabase.onDiskIO(this, "removeFavorite") { it.deleteByUrl(item.url) }
    }

    fun syncFavoriteState() {
        val item = savedFavorite ?: return
        AppDatabase.onDiskIO(this, "syncFavoriteState") { setFavorite(it.getFavorite(item.url) != null) }
    }
}
