/*
 * Supplies a value for the media directory screen, chosen by a mode code given at construction.
 * One mode reads an int extra from the launching intent. Any other mode wraps the activity's media
 * type as Koin parameters.
 */
package app.ui.media

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import org.koin.core.parameter.parametersOf

// 0: media type from the launching intent; otherwise the view model parameters
internal class MediaDirectoryArgsProvider(
    private val mediaType: Int,
    private val activity: MediaDirectoryActivity
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mediaType) {
            0 -> {
                // An intent without the "mediaType" extra yields 2, which emitMediaDirectories
                // maps to StorageKey.DEFAULT.
                activity
                    .intent
                    .getIntExtra(
                        "mediaType",
                        2
                    )
            }
            else -> {
                parametersOf(
                    activity.mediaType
                )
            }
        }
    }
}
