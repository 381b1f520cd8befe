/*
 * Collects favoriteStateFlow and passes each value to a FavoriteStateLambda; invoke ignores its
 * scope, so the class can be used as a suspend CoroutineScope lambda.
 */
package app.browser.actions

import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.CoroutineScope

class FavoriteStateCollector(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        fragment.favoriteStateViewModel.favoriteStateFlow.collect(FavoriteStateLambda(fragment))
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
