/*
 * Passes each UI state from the view model to mediaFileUiCollect and cancels an unfinished call
 * when a newer state arrives.
 */
package app.ui.media

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MediaFileActivity.loadCoroutine() {
    val vm = viewModel
    vm.uiState.collectLatest { state ->
        mediaFileUiCollect(state)
    }
}
