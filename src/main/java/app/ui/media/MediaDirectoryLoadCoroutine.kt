/*
 * Passes each directory list from the view model to mediaDirectoryCollect and cancels a
 * still-running call when a newer list arrives.
 */
package app.ui.media

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MediaDirectoryActivity.loadCoroutine() {
    val vm = viewModel
    vm.mediaDirectoryList.collectLatest { list ->
        mediaDirectoryCollect(list)
    }
}
