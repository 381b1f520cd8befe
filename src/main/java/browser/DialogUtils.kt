package browser

import android.content.Context
import android.content.Intent
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity

/**
 * Opens a page in the in-app page; the same work as `app.ad.helper.DialogUtils.openBrowser`,
 * whose file does not build yet (its callers move there when it does).
 */
object DialogUtils {
    @JvmStatic
    fun openWebPage(context: Context, url: String, title: String?) {
        context.startActivity(Intent(context, SimpleBrowserActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", title)
        })
    }
}
