package com.bratenor.news.core.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.FeedAdMixer
import app.channel.ActiveTimeApplication
import app.channel.AppConfig
import app.event.ChildModeEvent
import com.bratenor.news.core.R
import com.bratenor.news.core.ui.fragment.v1.LocalAuditModeFragment
import com.bratenor.news.core.ui.fragment.v1.SplashInitFragment
import com.bratenor.news.core.ui.fragment.v1.WebAuditModeFragment
import com.bratenor.news.core.ui.fragment.v2.MineFragment
import com.bratenor.news.core.ui.fragment.v2.VideoFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The start: SplashInitFragment runs the launch flow; when it reports, the main page replaces it:
 * news channels / video / mine, switched by the three tab buttons.
 */
class MainActivity : FragmentActivity() {

    private companion object {
        const val KEY_MAIN_SHOWN = "main_shown"
        const val KEY_TAB = "tab"
        val TAB_TAGS = arrayOf("tab_news", "tab_video", "tab_mine")
    }

    private var splashLoader: FeedAdMixer? = null
    private var mainShown = false
    private var currentTab = 0
    private lateinit var tabButtons: List<Button>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        EventBus.getDefault().register(this)
        tabButtons = listOf(
            findViewById(R.id.main_tab_news),
            findViewById(R.id.main_tab_video),
            findViewById(R.id.main_tab_mine)
        )
        tabButtons.forEachIndexed { index, button -> button.setOnClickListener { showTab(index) } }

        if (savedInstanceState?.getBoolean(KEY_MAIN_SHOWN) == true) {
            // Recreated after the splash was done: the tab fragments come back by tag.
            showMain(savedInstanceState.getInt(KEY_TAB))
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, SplashInitFragment { loader -> onSplashFinished(loader) })
                // Now, so a splash restored without its callback is gone before its view would start the flow.
                .commitNow()
        }
    }

    /** Keeps the ad loader the splash built, for the feed pages. */
    fun setSplashLoader(loader: FeedAdMixer?) {
        splashLoader = loader
    }

    private fun onSplashFinished(loader: FeedAdMixer?) {
        // Posted: the splash may report from inside its own fragment transaction (audit mode, no ad SDK).
        Handler(Looper.getMainLooper()).post {
            if (isFinishing || isDestroyed || mainShown) return@post
            if (loader != null) splashLoader = loader
            showMain(0)
        }
    }

    private fun showMain(tab: Int) {
        mainShown = true
        supportFragmentManager.findFragmentById(R.id.main_container)
            ?.takeIf { it is SplashInitFragment }
            ?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        findViewById<View>(R.id.main_tab_bar).visibility = View.VISIBLE
        showTab(tab)
        (application as ActiveTimeApplication).startActive()
    }

    private fun createTab(index: Int): Fragment = when (index) {
        0 -> if (AppConfig.ConfigStore.isAuditMode()) LocalAuditModeFragment() else WebAuditModeFragment()
        1 -> VideoFragment()
        else -> MineFragment()
    }

    /** Adds the tab's fragment on first use and hides the others, so each page keeps its state. */
    private fun showTab(index: Int) {
        if (!mainShown) return
        currentTab = index
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        TAB_TAGS.forEachIndexed { i, tag ->
            val fragment = fm.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) transaction.add(R.id.main_container, createTab(i), tag)
                else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
        TAB_TAGS.forEachIndexed { i, tag ->
            // VideoFragment plays only while it is told it is visible.
            fm.findFragmentByTag(tag)?.userVisibleHint = i == index
            tabButtons[i].isSelected = i == index
            tabButtons[i].setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.screens_tab_selected else R.color.screens_tab_normal)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_MAIN_SHOWN, mainShown)
        outState.putInt(KEY_TAB, currentTab)
    }

    /** Switching to child mode (from the mine page) leaves the normal app. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildModeEvent(event: ChildModeEvent) {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
