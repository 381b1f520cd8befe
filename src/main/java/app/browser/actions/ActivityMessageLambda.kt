package app.browser.actions

import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.FlowCollector

/** A message of the browser (a tab's [com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment.showMessage]) shows as a toast. */
class ActivityMessageLambda(private val activity: BrowserActivity) : FlowCollector<Any?> {
    /**
     * Any value is shown through toString, so a null shows as the text null.
     */
    override suspend fun emit(value: Any?) = c_2.O(activity, value.toString())
}
