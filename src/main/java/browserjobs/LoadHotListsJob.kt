package browserjobs

import app.rank.RankRepository
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the hot lists of Weibo (1), Baidu (4) and Toutiao (5) that the home page shows; a source without an answer keeps its last list. */
class LoadHotListsJob(private val viewModel: BrowserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getKoin().get<RankRepository>()
        // Sources load one after another, in this order.
        for (type in intArrayOf(1, 4, 5)) {
            // A failing source is skipped so the others still load; its error is dropped.
            try {
                repository.refresh(type)
            } catch (e: Exception) {
            }
        }
    }
}
