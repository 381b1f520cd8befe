/*
 * Loads the view model's media directories from its storage source and emits the result once into
 * the given flow collector.
 */
package app.ui.media

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import kotlinx.coroutines.flow.FlowCollector
import repository.StorageKey

suspend fun MediaDirectoryViewModel.emitMediaDirectories(
    collector: FlowCollector<Any?>
) {
    val value = storageSource
    collector.emit(
        value.loadDirectories(
            if (mediaType != 2) {
                StorageKey.OTHER
            } else {
                StorageKey.DEFAULT
            }
        )
    )
}
