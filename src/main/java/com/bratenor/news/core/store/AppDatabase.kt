/*
 * Stores favorite ContentItems in one SQLite table through a single lazily created
 * SQLiteOpenHelper. FavoriteDao maps an item to a row and back by column name. onDiskIO hands each
 * DAO call to the disk executor, where any exception is logged instead of thrown. SQLiteOpenHelper
 * opens the file lazily on the first readableDatabase or writableDatabase call, so opening errors
 * also surface inside that catch.
 */
package com.bratenor.news.core.store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.model.ContentItem
import com.bratenor.news.core.util.AppExecutors
import com.bratenor.news.core.util.LogUtil

/**
 * The app's database: one table of favorites holding app.model.ContentItem's fields, keyed by url.
 * Every statement passes its values as parameters. Callers use it from worker threads.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        private const val DB_NAME = "app_database.db"
        private const val DB_VERSION = 1

        /**
         * Volatile plus the second null check inside synchronized means threads racing on first
         * use still share one helper.
         */
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Keeps the application context, so the singleton does not hold on to the activity
                // that first asked for it.
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }

        /** Runs [work] on the favorites off the main thread (the detail pages' favorite actions); a failure only logs. */
        fun onDiskIO(context: Context, name: String, work: (FavoriteDao) -> Unit) {
            AppExecutors.runOnDiskIO {
                try {
                    work(getInstance(context).favoriteDao())
                } catch (e: Exception) {
                    // The message may be null for some exceptions, in which case the log shows
                    // "null".
                    LogUtil.e("TAG_收藏", "$name: ${e.message}")
                }
            }
        }
    }

    /**
     * One DAO per helper, opening databases through that helper.
     */
    private val favoriteDao = FavoriteDao(this)

    fun favoriteDao(): FavoriteDao = favoriteDao

    override fun onCreate(db: SQLiteDatabase) {
        // url as primary key is what lets insert's CONFLICT_REPLACE overwrite an existing
        // favorite; the three integer columns fall back to 0.
        db.execSQL(
            "CREATE TABLE ${FavoriteDao.TABLE} (" +
                "url TEXT PRIMARY KEY NOT NULL, tag TEXT, type TEXT, link TEXT, name TEXT, title TEXT, " +
                "subtitle TEXT, image_url TEXT, description TEXT, content TEXT, author TEXT, " +
                "page_index INTEGER NOT NULL DEFAULT 0, page_size INTEGER NOT NULL DEFAULT 0, " +
                "position INTEGER NOT NULL DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only version 1 exists.
    }

    class FavoriteDao internal constructor(private val helper: SQLiteOpenHelper) {
        internal companion object {
            const val TABLE = "favorite"
        }

        /** Stores the item; a favorite with the same url is replaced. Items without a url are not stored. */
        fun insert(item: ContentItem) {
            // A null url returns without writing anything, since url is the non-null key.
            val url = item.url ?: return
            val values = ContentValues().apply {
                put("url", url)
                put("tag", item.tag)
                put("type", item.type)
                put("link", item.link)
                put("name", item.name)
                put("title", item.title)
                put("subtitle", item.subtitle)
                put("image_url", item.imageUrl)
                put("description", item.description)
                put("content", item.content)
                put("author", item.author)
                put("page_index", item.pageIndex)
                put("page_size", item.pageSize)
                put("position", item.position)
            }
            // REPLACE deletes the conflicting row and inserts a new one with a fresh rowid, so
            // re-storing an existing favorite moves it to the front of getAll.
            helper.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        fun getFavorite(url: String?): ContentItem? {
            if (url == null) return null
            // use closes the cursor even though the result is returned from inside the block.
            helper.readableDatabase.query(TABLE, null, "url = ?", arrayOf(url), null, null, null).use {
                // url is unique, so at most one row matches and only the first is read.
                return if (it.moveToFirst()) read(it) else null
            }
        }

        fun deleteFavorite(url: String?) {
            if (url == null) return
            helper.writableDatabase.delete(TABLE, "url = ?", arrayOf(url))
        }

        /**
         * Same as deleteFavorite; a null url deletes nothing.
         */
        fun deleteByUrl(url: String?) = deleteFavorite(url)

        /** All favorites, the latest stored first. */
        fun getAll(): List<ContentItem> {
            val list = ArrayList<ContentItem>()
            // Newest rowid first: storing A then B yields [B, A].
            helper.readableDatabase.query(TABLE, null, null, null, null, null, "rowid DESC").use {
                while (it.moveToNext()) list.add(read(it))
            }
            return list
        }

        /**
         * getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so the
         * column names here must match the CREATE TABLE in onCreate.
         */
        private fun read(c: Cursor): ContentItem = ContentItem().apply {
            url = c.getString(c.getColumnIndexOrThrow("url"))
            tag = c.getString(c.getColumnIndexOrThrow("tag"))
            type = c.getString(c.getColumnIndexOrThrow("type"))
            link = c.getString(c.getColumnIndexOrThrow("link"))
            name = c.getString(c.getColumnIndexOrThrow("name"))
            title = c.getString(c.getColumnIndexOrThrow("title"))
            subtitle = c.getString(c.getColumnIndexOrThrow("subtitle"))
            imageUrl = c.getString(c.getColumnIndexOrThrow("image_url"))
            description = c.getString(c.getColumnIndexOrThrow("description"))
            content = c.getString(c.getColumnIndexOrThrow("content"))
            author = c.getString(c.getColumnIndexOrThrow("author"))
            pageIndex = c.getInt(c.getColumnIndexOrThrow("page_index"))
            pageSize = c.getInt(c.getColumnIndexOrThrow("page_size"))
            position = c.getInt(c.getColumnIndexOrThrow("position"))
        }
    }
}
