/*
 * Builds a settings-style page whose rows toggle a preference stored in AppConfig, open a web page
 * or activity, or show a dialog. Night mode and font size are read from AppConfig when the view is
 * set up. They are written back through the switch listener and the font-size dialog callback.
 * Font size changes and child mode confirmation are posted on the default EventBus, so other
 * screens can react without holding this fragment.
 */
package com.bratenor.news.core.ui.fragment.v2

import android.content.Intent
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import app.channel.AppConfig
import app.dialog.SettingsDialog
import app.event.ChildModeEvent
import app.event.MessageEvent
import app.image.FontSizeCallback
import com.bratenor.news.core.R
import com.bratenor.news.core.architecture.mvvm.MvvmFragment
import com.bratenor.news.core.databinding.FragmentMineBinding
import com.bratenor.news.core.ui.activity.ChildModeActivity
import com.bratenor.news.core.ui.activity.DetailWebActivity
import com.bratenor.news.core.ui.activity.FavoriteActivity
import com.bratenor.news.protocol.ChildrenModeDialog
import org.greenrobot.eventbus.EventBus

class MineFragment : MvvmFragment<FragmentMineBinding>(R.layout.fragment_mine, FragmentMineBinding::bind) {

    override fun onInitView() {
        // Makes binding.divider the status bar spacer before the rows are wired.
        ImmersionBar.setStatusBarView(this, binding.divider)
        initViews()
    }

    private fun initViews() {
        binding.footerText.text = "v${AppUtils.getAppVersionName()}"
        // The listener is attached before the saved value is restored, so restoring true passes
        // through it and writes the same value back to AppConfig.
        binding.nightModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.AuditModeHolder.nightMode = isChecked
        }
        binding.nightModeSwitch.isChecked = AppConfig.AuditModeHolder.nightMode
        binding.nightModeRow.setOnClickListener {
            // The row flips the switch rather than AppConfig, so its change reaches AppConfig only
            // through the listener above.
            binding.nightModeSwitch.isChecked = !binding.nightModeSwitch.isChecked
        }
        // Shows one label per CpuLpFontSize value; it is set only here, so it shows the size
        // stored when the view was created.
        binding.fontSizeText.text = when (AppConfig.FontSizeHolder.fontSize) {
            CpuLpFontSize.SMALL -> "小"
            CpuLpFontSize.REGULAR -> "中"
            CpuLpFontSize.LARGE -> "大"
            CpuLpFontSize.EXTRA_LARGE -> "超大"
            CpuLpFontSize.XX_LARGE -> "特大"
        }
        binding.fontSizeRow.setOnClickListener {
            showFontSizeDialog()
        }
        binding.privacyRow.setOnClickListener {
            openDetailPage(AppConfig.AuditModeHolder.privacyPolicyUrl)
        }
        binding.userAgreementRow.setOnClickListener {
            openDetailPage(AppConfig.AuditModeHolder.userAgreementUrl)
        }
        binding.aboutRow.setOnClickListener {
            openDetailPage(AppConfig.AuditModeHolder.aboutUrl)
        }
        binding.favoriteRow.setOnClickListener {
            val intent = Intent(requireActivity(), FavoriteActivity::class.java)
            startActivity(intent)
        }
        // Falls back to a fixed label when the version name can't be read
        runCatching {
            binding.versionNameText.text = AppUtils.getAppVersionName()
        }.onFailure {
            binding.versionNameText.text = "1.0"
        }
        // Confirming closes the dialog, starts ChildModeActivity and then posts ChildModeEvent;
        // cancelling only closes the dialog.
        binding.childModeRow.setOnClickListener {
            val dialog = ChildrenModeDialog.newInstance(null)
            dialog.setCallback(object : ChildrenModeDialog.Callback {
                override fun onConfirm() {
                    dialog.dismiss()
                    startActivity(
                        Intent(
                            requireActivity(),
                            ChildModeActivity::class.java
                        )
                    )
                    EventBus.getDefault().post(ChildModeEvent(""))
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            // Back presses and outside taps don't close the dialog, so it ends only through one of
            // the two callbacks.
            dialog.isCancelable = false
            dialog.show(
                childFragmentManager,
                "childrenModeDialog"
            )
        }
    }

    /**
     * Used by the privacy, agreement and about rows, each passing its URL from AppConfig with the
     * same fixed extra arguments.
     */
    private fun openDetailPage(url: String) {
        DetailWebActivity.start(
            requireActivity(),
            url, "", false
        )
    }

    private fun showFontSizeDialog() {
        val dialog = SettingsDialog(
            requireActivity(),
            object : FontSizeCallback {
                override fun onFontSizeChanged(fontSize: CpuLpFontSize) {
                    // The size is stored before the event is posted, so a subscriber that reads
                    // AppConfig.FontSizeHolder on the event sees the new value.
                    AppConfig.FontSizeHolder.fontSize = fontSize
                    postUserEvent()
                }
            }
        )
        dialog.show()
    }

    private fun postUserEvent() {
        EventBus.getDefault().post(MessageEvent(""))
    }

}
