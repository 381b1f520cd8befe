/*
 * Runs hotSearchCollector each time the lifecycle reaches STARTED, cancels it when the lifecycle
 * drops below, and restarts it on the next start.
 */
package app.browser.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment

/**
 * HotSearchFragment 热搜生命周期收集
 */
suspend fun HotSearchFragment.HotSearchLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        hotSearchCollector()
    }
}
