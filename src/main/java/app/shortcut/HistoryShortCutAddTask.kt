/*
 * Adds one history entry as a shortcut when invoked within a coroutine. It reads the fragment's
 * view model, sends the entry's linkInfo to insertHistoryShortCut, then answers the Result with a
 * message through c_2 and, on success, a counter bump.
 */
package app.shortcut

import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import kotlinx.coroutines.Dispatchers
import holder.ShortCutHolder
import holder.ShortCutHolderRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.LogConfig

internal class HistoryShortCutAddTask(
    private val fragment: HistoryShortCutFragment,
    private val item: ShortCutHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value
        // The cast throws ClassCastException for any ShortCutHolder that is not a
        // ShortCutHolderRef.
        val linkInfo = (item as ShortCutHolderRef).linkInfo
        // The insert runs on the Dispatchers.IO context, then the result is handled back on the caller's
        // context.
        val result = withContext(Dispatchers.IO) { viewModel.insertHistoryShortCut(linkInfo) }
        // Loading is ignored, so no message appears for it.
        when (result) {
            is Result.Success -> {
                c_2.I(fragment, "添加成功")
                // update reruns the lambda until its write is not lost to another writer, so
                // concurrent successes each add one, e.g. 3 becomes 4.
                viewModel.addedCount.update { it + 1 }
            }
            is Result.Error -> {
                c_2.r(fragment, "添加失败")
                // On failure the error message text from the Result is logged after the failure
                // message.
                LogConfig.log("error , " + result.error.errorMessage)
            }
            is Result.Loading -> {}
        }
    }
}
