/*
 * Builds a sign-in agreement line whose two bracketed titles are each a clickable link span.
 */
package policy

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.common.UrlClickableSpan
import app.dialog.UrlBuilder
import com.csyzmkj.csbrowser.R

object ErrorPolicyHolder {
    /** 我已阅读并同意《服务协议》和《隐私协议》, each title a link to its page for this app, as the settings open them. */
    @JvmStatic
    fun buildPrivacyText(context: Context): CharSequence {
        val color = context.getColor(R.color.primaryBlue)
        val text = SpannableStringBuilder("我已阅读并同意")
        for ((title, url) in listOf("服务协议" to UrlBuilder.getServiceUrl(), "隐私协议" to UrlBuilder.getPolicyUrl())) {
            // 和 is added only before the second title, so it joins the two titles.
            if (title == "隐私协议") text.append("和")
            val start = text.length
            text.append("《").append(title).append("》")
            // After the 7-character prefix, start is 7 and the first span covers 7 to 13, which is
            // 《服务协议》 with its brackets. EXCLUSIVE_EXCLUSIVE keeps the 和 appended after it out of
            // the link.
            text.setSpan(UrlClickableSpan(url, color, title), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
