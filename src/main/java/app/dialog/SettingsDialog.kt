/*
 * Builds one RadioGroup of five buttons, each tagged with its CpuLpFontSize; the stored size is
 * read once, when the dialog is made.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.channel.AppConfig
import app.device.DpConverter
import app.image.FontSizeCallback
import com.baidu.mobads.sdk.api.CpuLpFontSize

/**
 * Font-size picker: the five sizes with the stored one checked. Picking another size closes the
 * dialog and hands the size to the callback (which stores it).
 */
class SettingsDialog(context: Context, private val callback: FontSizeCallback) : AlertDialog(context) {

    init {
        setTitle("字体大小")
        val padding = DpConverter.dpToPx(20f)
        val group = RadioGroup(context).apply {
            orientation = RadioGroup.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
        }
        val current = AppConfig.FontSizeHolder.fontSize
        // Each button gets a generated id because RadioGroup tracks the checked button by id. The
        // current size is checked before the listener is set, so building the dialog never fires
        // the callback.
        SIZES.forEach { (size, label) ->
            group.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = label
                tag = size
                isChecked = size == current
            })
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val size = radioGroup.findViewById<View>(checkedId)?.tag as? CpuLpFontSize ?: return@setOnCheckedChangeListener
            dismiss()
            callback.onFontSizeChanged(size)
        }
        setView(group)
        // The empty handler means Cancel only closes the dialog, and the stored size stays.
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    private companion object {
        /**
         * The list order is the button order, smallest first.
         */
        val SIZES = listOf(
            CpuLpFontSize.SMALL to "小",
            CpuLpFontSize.REGULAR to "中",
            CpuLpFontSize.LARGE to "大",
            CpuLpFontSize.EXTRA_LARGE to "超大",
            CpuLpFontSize.XX_LARGE to "特大"
        )
    }
}
