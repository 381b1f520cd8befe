/*
 * Feeds the view model's UI state into a UiStateCollector for the activity and suspends for as
 * long as collection runs.
 */
package app.explorer

import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity

class FileTypeCollector(
    private val activity: SingleTypeFilesActivity,
) {

    suspend fun collect() {
        activity.viewModel.uiState.collect(UiStateCollector(activity))
    }
}
