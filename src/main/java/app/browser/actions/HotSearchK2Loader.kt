package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment

class HotSearchK2Loader(private val fragment: HotSearchK2Fragment) {
    suspend fun run() {
        // Collection runs only while the fragment is at least STARTED and restarts when it
        // returns.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, HotSearchStartedLambda(fragment))
    }
}
