/*
 * Shows the settings screen by placing a SettingFragment in its layout's setting_container.
 */
package com.bratenor.news.core.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bratenor.news.core.R
import com.bratenor.news.core.ui.fragment.v1.SettingFragment

/** Hosts SettingFragment. */
class SettingActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.setting_container, SettingFragment())
                .commit()
        }
    }
}
