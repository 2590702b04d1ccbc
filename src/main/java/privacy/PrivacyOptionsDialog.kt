package privacy

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Second chance after the privacy terms were refused: agree after all, use the basic mode, or quit.
 * It cannot be cancelled; each button fires its callback once and the dialog closes.
 */
class PrivacyOptionsDialog(
    activity: FragmentActivity,
    onAgree: () -> Unit,
    onBasicMode: () -> Unit,
    onExit: () -> Unit
) : AlertDialog(activity) {

    init {
        setTitle("温馨提示")
        setView(
            PrivacyDialog.policyText(
                activity,
                "需要您同意",
                "后才能使用全部功能。您也可以进入基础模式，只浏览不含个性化推荐的基础内容。"
            )
        )
        setCancelable(false)
        setButton(BUTTON_POSITIVE, "同意并继续") { _, _ -> onAgree() }
        setButton(BUTTON_NEUTRAL, "基础模式") { _, _ -> onBasicMode() }
        setButton(BUTTON_NEGATIVE, "退出应用") { _, _ -> onExit() }
    }
}
