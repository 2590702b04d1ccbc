/*
 * Lists items read from the bundled simple_mode_items.json asset in a vertical RecyclerView. The
 * simple_mode_full button opens PrivacyDialog, where agreeing records consent in
 * AppConfig.PrivacyState, starts MainActivity and finishes this activity, and disagreeing leaves
 * the screen as it is.
 */
package com.bratenor.news.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.AppConfig
import com.bratenor.news.core.R
import com.bratenor.news.core.entity.SimpleModeItemData
import com.bratenor.news.core.ui.adapter.SimpleItemAdapter
import com.bratenor.news.core.util.AssetFileReader
import com.google.gson.Gson
import privacy.PrivacyDialog

/**
 * Basic mode for users who did not agree to the privacy terms: bundled, non-personalised items.
 * The button offers the privacy dialog again; agreeing starts the full app.
 */
class SimpleModeActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_mode)
        findViewById<RecyclerView>(R.id.simple_mode_list).apply {
            layoutManager = LinearLayoutManager(this@SimpleModeActivity)
            adapter = SimpleItemAdapter(loadItems())
        }
        findViewById<View>(R.id.simple_mode_full).setOnClickListener {
            // Consent is stored before MainActivity starts, and finish() keeps Back from returning
            // to this screen.
            PrivacyDialog(this,
                onAgree = {
                    AppConfig.PrivacyState.setAgreed(true)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                },
                onDisagree = {}
            ).show()
        }
    }

    private fun loadItems(): List<SimpleModeItemData> {
        val json = AssetFileReader().readAssetText(this, "simple_mode_items.json")
        // Gson parses the JSON as an array, and a null result, as from an empty file, becomes an
        // empty list, so the adapter always receives a list.
        return Gson().fromJson(json, Array<SimpleModeItemData>::class.java)?.toList() ?: emptyList()
    }
}
