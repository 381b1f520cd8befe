package app.ad

import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The interstitial request is taken: the view model's state goes back to none, so the next request shows again. */
class InterstitialEventTask(private val viewModel: InterstitialAdViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused; clearing is a single state write and never suspends.
        viewModel.stateFlow.value = null
    }
}
