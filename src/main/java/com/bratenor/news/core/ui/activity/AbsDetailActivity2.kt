package com.bratenor.news.core.ui.activity

import androidx.fragment.app.FragmentActivity
import app.model.ContentItem
import com.bratenor.news.core.store.AppDatabase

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
        AppDatabase.onDiskIO(this, "addFavorite") { it.insert(item) }
    }

    fun removeFavorite() {
        val item = favoriteItem ?: return
        AppDatabase.onDiskIO(this, "removeFavorite") { it.deleteByUrl(item.url) }
    }

    fun initFavoriteState() {
        val item = favoriteItem ?: return
        AppDatabase.onDiskIO(this, "initFavoriteState") { onFavoriteChanged(it.getFavorite(item.url) != null) }
    }
}
