/*
 * Shows the audit-mode news screen: channel titles from AppConfig.AuditModeHolder feed an
 * AuditPagerAdapter on the view pager, the tab layout follows that pager, and tapping the header
 * opens SettingActivity. All setup runs inside onCreateView, and loadChannels is called before
 * setupViews so the adapter receives the titles.
 */
package com.bratenor.news.core.ui.fragment.v1

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bratenor.news.core.databinding.LayoutViewNewsGroupBinding
import com.bratenor.news.core.ui.activity.SettingActivity
import com.bratenor.news.core.ui.adapter.AuditPagerAdapter

import app.channel.AppConfig

class WebAuditModeFragment : Fragment() {

    private var binding: LayoutViewNewsGroupBinding? = null

    /**
     * Starts empty and is replaced by loadChannels before the adapter is built.
     */
    private var channelTitles: List<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutViewNewsGroupBinding.inflate(inflater, container, false)
        loadChannels()
        setupViews()
        return binding!!.root
    }

    /** 加载频道列表 */
    private fun loadChannels() {
        channelTitles = AppConfig.AuditModeHolder.getChannelTitles()
    }

    /** 设置 ViewPager */
    private fun setupViews() {
        // childFragmentManager makes the page fragments children of this fragment, so their
        // lifecycle follows it.
        val adapter = AuditPagerAdapter(requireContext(), channelTitles, childFragmentManager)
        binding?.viewPager?.adapter = adapter
        binding?.tabLayout?.setViewPager(binding?.viewPager)

        bindSettingClick()
    }

    /** 点击跳转设置页 */
    private fun bindSettingClick() {
        binding?.headerLayout?.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
    }

}
