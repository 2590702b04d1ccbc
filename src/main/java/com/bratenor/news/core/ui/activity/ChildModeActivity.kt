/*
 * Shows a child-mode list read from a bundled JSON asset. Whenever the manager reports no time
 * left, the list is hidden behind a time-up notice. applyTimeLimit runs on each resume. It then
 * re-posts itself on the main looper for the moment the remaining time runs out. onPause removes
 * that pending check, so it never fires while the page is paused.
 */
package com.bratenor.news.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.FavoriteFeedItem
import childmode.ChildModeManager
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.ChildModeEntityItem
import com.bratenor.news.core.ui.adapter.ChildModeNewsListAdapter
import com.bratenor.news.core.util.AssetFileReader
import com.google.gson.Gson

/**
 * Child (teen) mode home: bundled child-safe items only. Opening it turns the mode on (the next
 * launch comes here); the exit button turns it off and returns to the normal app. Once today's
 * time is used up the list gives way to a notice.
 */
class ChildModeActivity : FragmentActivity() {

    private val manager = ChildModeManager.getInstance()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in onPause can find and cancel the posted
     * check.
     */
    private val limitCheck = Runnable { applyTimeLimit() }
    private lateinit var list: RecyclerView
    private lateinit var timeUpText: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_mode)
        // Runs on every creation, including recreation, so the flag is set again each time the
        // page is rebuilt.
        manager.setChildMode(true)
        list = findViewById(R.id.child_mode_list)
        timeUpText = findViewById(R.id.child_mode_time_up)
        list.layoutManager = LinearLayoutManager(this)
        // Each parsed item is wrapped in a FavoriteFeedItem; the adapter takes a mutable list of
        // Any.
        list.adapter = ChildModeNewsListAdapter(this, loadItems().map { FavoriteFeedItem(it) }.toMutableList<Any>())
        findViewById<View>(R.id.child_mode_exit).setOnClickListener {
            manager.setChildMode(false)
            // Starts MainActivity first, then finishes, so the child page is not left on the back
            // stack.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun loadItems(): List<ChildModeEntityItem> {
        val json = AssetFileReader().readAssetText(this, "child_mode_items.json")
        // Gson returns null for empty JSON text, which falls back to an empty list.
        return Gson().fromJson(json, Array<ChildModeEntityItem>::class.java)?.toList() ?: emptyList()
    }

    private fun applyTimeLimit() {
        val remaining = manager.remainingMillis()
        // Only exactly 0 counts as used up; any other value leaves the list showing.
        list.visibility = if (remaining == 0L) View.GONE else View.VISIBLE
        timeUpText.visibility = if (remaining == 0L) View.VISIBLE else View.GONE
        // Reschedules for exactly the time left; for example, with 90000 ms left the check runs
        // again after 90 s and then shows the notice. 0, negative values and Long.MAX_VALUE
        // schedule nothing.
        if (remaining in 1 until Long.MAX_VALUE) handler.postDelayed(limitCheck, remaining)
    }

    override fun onResume() {
        super.onResume()
        applyTimeLimit()
    }

    override fun onPause() {
        // Removed before pausing; onResume calls applyTimeLimit again, which reposts the check if
        // time remains.
        handler.removeCallbacks(limitCheck)
        super.onPause()
    }
}
