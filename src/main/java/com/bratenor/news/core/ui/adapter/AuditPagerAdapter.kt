package com.bratenor.news.core.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.channel.AppConfig
import com.bratenor.news.core.entity.ChannelItem
import com.bratenor.news.core.ui.fragment.v1.DetailFragment
import java.net.URLEncoder

/**
 * Audit-mode channel pages: one DetailFragment per channel, showing the channel's page on the
 * configured site (ServerConfig.url with the channel name as the "channel" query parameter).
 * A channel is a String (its name) or a ChannelItem (name = cn).
 */
class AuditPagerAdapter(
    context: Context,
    private val items: List<Any>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = DetailFragment.newInstance(pageUrl(titleOf(position)))

    override fun getPageTitle(position: Int): CharSequence = titleOf(position)

    private fun titleOf(position: Int): String = when (val item = items[position]) {
        is String -> item
        is ChannelItem -> item.cn
        else -> item.toString()
    }

    private fun pageUrl(channel: String): String {
        val base = AppConfig.AuditModeHolder.aboutUrl
        val separator = if (base.contains('?')) '&' else '?'
        return base + separator + "channel=" + URLEncoder.encode(channel, "UTF-8")
    }
}
