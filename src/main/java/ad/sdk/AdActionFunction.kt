/*
 * Acts as a no-argument callable whose mode picks one of three jobs on three untyped slots. Mode 0
 * adds a floating bid label to a FrameLayout. Mode 1 clears an ad host's container and reports a
 * click. Any other mode cleans a peer certificate chain through a CertificatePinner's cleaner.
 * Modes 0 and 1 return Unit. Every slot is cast unchecked, so a slot of the wrong type for the
 * mode throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ad.sdk

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.core.ScreenUtils
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class AdActionFunction(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0, 1 -> this.runAction()

            else -> (first as CertificatePinner).certificateChainCleaner!!.clean(
                (second as Handshake).peerCertificates,
                (third as Address).url.host
            )
        }
    }

    private fun runAction() {
        if (mode != 0) {
            val host = this.first as AdHost
            // The click is skipped only when the container's context is an Activity that is
            // finishing. A non-Activity context always goes ahead.
            if (!(host.container.context is Activity && host.activity.isFinishing)) {
                host.container.removeAllViews()
                (second as AdEventListener).onClicked(third as AdView)
            }
        } else {
            val activity = first as Activity
            val layout = LayoutInflater.from(activity).inflate(R.layout.layout_bid, null)
            val textView = layout.findViewById<TextView>(R.id.id_bid_float_view)!!
            textView.text = second as String
            val layoutParams = FrameLayout.LayoutParams(-2, -2)
            // Gravity.END
            layoutParams.gravity = 8388613
            // The top margin is the status bar height, or 30dp when that height is zero or less;
            // with density 3 the fallback is (90 + 0.5).toInt() = 90 px.
            var margin = ScreenUtils.getStatusBarHeight(activity)
            if (margin <= 0) {
                margin = (30 * ScreenUtils.density + 0.5f).toInt()
            }
            // Converts 10dp to pixels with rounding; density 2.75 gives (27.5 + 0.5).toInt() = 28
            // px.
            val rightMargin = (10 * ScreenUtils.density + 0.5f).toInt()
            layoutParams.setMargins(layoutParams.leftMargin, margin, rightMargin, layoutParams.bottomMargin)
            (third as FrameLayout).addView(layout, layoutParams)
        }
    }
}
