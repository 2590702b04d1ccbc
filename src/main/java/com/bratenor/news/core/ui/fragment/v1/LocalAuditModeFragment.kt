/*
 * Shows a tabbed pager whose pages come from the audit-mode list held by
 * AppConfig.AuditModeHolder, and opens SettingActivity when the header is tapped.
 */
package com.bratenor.news.core.ui.fragment.v1

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.channel.AppConfig
import com.bratenor.news.core.databinding.LayoutViewNewsGroupBinding
import com.bratenor.news.core.ui.activity.SettingActivity
import com.bratenor.news.core.ui.adapter.AuditPagerAdapter

class LocalAuditModeFragment : Fragment() {

    private var binding: LayoutViewNewsGroupBinding? = null
    private var auditModes: MutableList<Any> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LayoutViewNewsGroupBinding.inflate(inflater, container, false)

        // The list is read before initViews because setupViewPager passes it to the adapter when
        // the adapter is built.
        loadAuditModes()
        initViews()

        return binding!!.root
    }

    private fun loadAuditModes() {
        auditModes = AppConfig.AuditModeHolder.getAuditModes()
    }

    private fun initViews() {
        setupViewPager()
        setupClickListeners()
    }

    private fun setupViewPager() {
        // childFragmentManager keeps any page fragments nested under this fragment instead of the
        // activity.
        val adapter =
            AuditPagerAdapter(requireContext(), auditModes, childFragmentManager)
        binding?.viewPager?.adapter = adapter
        binding?.tabLayout?.setViewPager(binding?.viewPager)
    }

    private fun setupClickListeners() {
        binding?.headerLayout?.setOnClickListener { view -> openSettings(view) }
    }

    private fun openSettings(view: View) {
        val i = Intent(context, SettingActivity::class.java)
        startActivity(i)
    }
}
