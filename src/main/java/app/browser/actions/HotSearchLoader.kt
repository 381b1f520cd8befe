package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the endless hot search refresh on the IO dispatcher, so its picking stays off the main
 * thread.
 */
class HotSearchLoader(val hotSearchV2Fragment: HotSearchV2Fragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        withContext(Dispatchers.IO) {
            HotSearchRefresher(hotSearchV2Fragment).invoke()
        }
    }
}
