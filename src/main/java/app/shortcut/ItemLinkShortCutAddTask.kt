/*
 * Adds a link item as a shortcut when invoked within a coroutine. The call to addItemLinkShortCut
 * happens off the caller's context, then c_2 is given a fixed message for success or failure, and
 * failures also log the error text.
 */
package app.shortcut

import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import kotlinx.coroutines.CoroutineScope
import entity.LinkItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogConfig

internal class ItemLinkShortCutAddTask(
    private val fragment: ItemLinkShortCutFragment,
    private val linkItem: LinkItemData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value
        val id = linkItem.id
        // Only the item id is sent; the insert runs on the Dispatchers.IO context.
        val result = withContext(Dispatchers.IO) { viewModel.addItemLinkShortCut(id) }
        // Loading is ignored, so neither message nor log is produced for it.
        when (result) {
            is Result.Success -> c_2.I(fragment, "添加成功")
            is Result.Error -> {
                c_2.r(fragment, "添加失败")
                LogConfig.log("error , " + result.error.errorMessage)
            }
            is Result.Loading -> {}
        }
    }
}
