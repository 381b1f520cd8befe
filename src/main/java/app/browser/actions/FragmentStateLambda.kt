package app.browser.actions

import androidx.core.view.isVisible
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.FlowCollector

/** The home page's state: 0 shows the home page's own content (shortcuts and hot lists), another value hides it. */
class FragmentStateLambda(private val fragment: BrowserFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only an Int 0 shows the home content; null or a Long 0 hides it.
        fragment.binding.home.isVisible = value == 0
    }
}
