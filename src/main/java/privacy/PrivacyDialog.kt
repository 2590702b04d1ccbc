/*
 * Builds the consent dialog in its init block. Through policyText it shares the clickable text
 * naming both agreements, which PrivacyOptionsDialog reuses with its own wording. Each link opens
 * its page through DetailWebActivity.start, with the URL taken from AppConfig.AuditModeHolder.
 */
package privacy

import android.app.AlertDialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.channel.AppConfig
import app.device.DpConverter
import com.bratenor.news.core.ui.activity.DetailWebActivity

/**
 * First-launch consent: a summary with links to the user agreement and the privacy policy, and
 * agree / disagree buttons. It cannot be cancelled; each button fires its callback once and the
 * dialog closes.
 */
class PrivacyDialog(
    activity: FragmentActivity,
    onAgree: () -> Unit,
    onDisagree: () -> Unit
) : AlertDialog(activity) {

    init {
        setTitle("用户协议与隐私政策")
        setView(policyText(activity, "欢迎使用！在您使用前，请仔细阅读", "。我们将依据协议收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。"))
        // Back presses and touches outside do not close it, so the user can leave only through the
        // two buttons.
        setCancelable(false)
        setButton(BUTTON_POSITIVE, "同意") { _, _ -> onAgree() }
        setButton(BUTTON_NEGATIVE, "不同意") { _, _ -> onDisagree() }
    }

    companion object {
        /** prefix《用户协议》和《隐私政策》suffix, the two names opening their pages. */
        internal fun policyText(activity: FragmentActivity, prefix: String, suffix: String): TextView {
            val text = SpannableStringBuilder(prefix)
            appendLink(text, "《用户协议》") {
                DetailWebActivity.start(activity, AppConfig.AuditModeHolder.userAgreementUrl, "用户协议")
            }
            text.append("和")
            appendLink(text, "《隐私政策》") {
                DetailWebActivity.start(activity, AppConfig.AuditModeHolder.privacyPolicyUrl, "隐私政策")
            }
            text.append(suffix)
            val padding = DpConverter.dpToPx(20f)
            return TextView(activity).apply {
                setPadding(padding, padding / 2, padding, 0)
                setText(text)
                // Without LinkMovementMethod the ClickableSpans would be drawn but would not react
                // to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        private fun appendLink(text: SpannableStringBuilder, label: String, open: () -> Unit) {
            // The span covers exactly the appended label: with a 16-character prefix, the first
            // six-character link spans 16 to 22. EXCLUSIVE_EXCLUSIVE keeps text appended right
            // after it outside the link.
            val start = text.length
            text.append(label)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = open()
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
