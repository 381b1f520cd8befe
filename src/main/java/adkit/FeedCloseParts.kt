package adkit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import com.hncj.android.ad.core.AdLogger

/** A close reason of the feed ad's close dialog (index 0..5): picking it closes the ad as [close] (tv1) does. */
class FeedReasonClick(private val close: TextView, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // With as?, a view that is not a TextView logs null text instead of throwing.
        AdLogger.log("CJAdSdk.AdLoad.Feed", "close feed for reason $index: ${(v as? TextView)?.text}")
        // Reuses the close button's own handler, so every reason closes the ad exactly as tv1
        // would.
        close.performClick()
    }
}

/** The close dialog's "suggestion": closes the ad ([close]) and opens the feedback screen (kind 0). */
class FeedbackAction(private val kind: Int, private val activity: Activity, private val close: () -> Any?) : () -> Unit {
    override fun invoke() {
        // Closes first, so the ad is gone before the feedback screen opens; other kinds only
        // close.
        close()
        if (kind == 0) activity.startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}
