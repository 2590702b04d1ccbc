/*
 * ViewPager adapter with one page per ChannelTab, titled by the tab's channelName. instantiateItem
 * adds a tab to the container only when the tab is itself a View, and returns the tab as the page
 * key, which isViewFromObject matches by identity.
 */
package com.bratenor.news.core.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import channel.ChannelTab

/**
 * 新闻页面 Page 适配器
 **/
class NewsPagerItemAdapter(private val itemList: List<ChannelTab>) : PagerAdapter() {

    /**
     * 返回 Page 的个数
     */
    override fun getCount(): Int {
        return itemList.size
    }

    /**
     * 添加 Page 到 ViewPager
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = itemList[position]
        if (item is View) {
            container.addView(item)
        }
        return itemList[position]
    }

    /**
     * 移除 Page
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the tab that instantiateItem returned, so removing it needs that tab to be a
        // View.
        container.removeView(obj as View)
    }

    /**
     * 是否当前View
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * 获取 Page 的标题
     */
    override fun getPageTitle(position: Int): CharSequence {
        return itemList[position].channelName
    }

}
