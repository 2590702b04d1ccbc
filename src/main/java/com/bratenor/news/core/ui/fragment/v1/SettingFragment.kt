/*
 * Settings screen built on MvvmFragment, which is given the fragment_setting layout and its
 * binding's bind function; onInitView adds no setup of its own.
 */
package com.bratenor.news.core.ui.fragment.v1

import com.bratenor.news.core.R
import com.bratenor.news.core.architecture.mvvm.MvvmFragment
import com.bratenor.news.core.databinding.FragmentSettingBinding

class SettingFragment :
    MvvmFragment<FragmentSettingBinding>(R.layout.fragment_setting, FragmentSettingBinding::bind) {
    override fun onInitView() {

    }
}
