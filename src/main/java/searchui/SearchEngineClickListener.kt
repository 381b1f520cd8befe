/*
 * Click handler for the custom search engine screen: switch 0 finishes the activity, and any other
 * value passes the activity and the label "添加" to an external helper.
 */
package searchui

import android.view.View
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.search.CustomSearchEngineActivity

class SearchEngineClickListener(
    @JvmField val activity: CustomSearchEngineActivity,
    @JvmField val switch: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity: BaseActivity = activity
        when (switch) {
            0 -> activity.finish()

            else -> com.bumptech.glide.c_2.O(activity, "添加", null, 14)
        }
    }
}
