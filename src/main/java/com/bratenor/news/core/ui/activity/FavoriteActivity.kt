package com.bratenor.news.core.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.NewsFavoriteFeedItem
import app.model.ContentItem
import com.bratenor.news.core.R
import com.bratenor.news.core.store.AppDatabase
import com.bratenor.news.core.ui.adapter.FavoriteListAdapter
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil

/**
 * The stored favorites, read off the main thread each time the page comes to the front (a detail
 * page opened from here may have removed one).
 */
class FavoriteActivity : FragmentActivity() {

    private lateinit var list: RecyclerView
    private lateinit var emptyText: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        list = findViewById(R.id.favorite_list)
        emptyText = findViewById(R.id.favorite_empty)
        list.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        AppExecutors.runOnDiskIO {
            val favorites: List<ContentItem> = try {
                AppDatabase.getInstance(this).favoriteDao().getAll()
            } catch (e: Exception) {
                LogUtil.e("TAG_收藏", "getAll: ${e.message}")
                emptyList()
            }
            runOnUiThread {
                if (isDestroyed) return@runOnUiThread
                // The adapter casts its context to Activity, so it gets this one.
                list.adapter = FavoriteListAdapter(this, favorites.map { NewsFavoriteFeedItem(it) }.toMutableList<Any>())
                emptyText.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
