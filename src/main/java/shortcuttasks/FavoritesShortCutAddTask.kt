/*
 * Inserts the tapped favourite as a shortcut through the page's view model off the main thread,
 * then acts on the result in the caller's context.
 */
package shortcuttasks

import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import kotlinx.coroutines.Dispatchers
import holder.ShortCutHolder
import holder.ShortCutHolderRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.LogConfig

/** Adds a favourite of the favourites page as a shortcut, as the history page does with its rows. */
internal class FavoritesShortCutAddTask(
    private val fragment: FavoritesShortCutFragment,
    private val item: ShortCutHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value
        // The cast holds only for ShortCutHolderRef rows such as FavoritesShortCutRef; any other
        // holder type throws ClassCastException.
        val linkInfo = (item as ShortCutHolderRef).linkInfo
        // The insert runs on the IO dispatcher, and invoke then resumes in the caller's context
        // for the follow-up.
        val result = withContext(Dispatchers.IO) { viewModel.insertFavoritesShortCut(linkInfo) }
        when (result) {
            is Result.Success -> {
                c_2.I(fragment, "添加成功")
                // addedCount rises by one per successful insert, and update retries atomically if
                // the count changes meanwhile.
                viewModel.addedCount.update { it + 1 }
            }
            is Result.Error -> {
                c_2.r(fragment, "添加失败")
                // Only the error's message text is logged; a Loading result changes nothing.
                LogConfig.log("error , " + result.error.errorMessage)
            }
            is Result.Loading -> {}
        }
    }
}
