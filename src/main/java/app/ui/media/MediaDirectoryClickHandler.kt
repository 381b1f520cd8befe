/*
 * Handles a click on the media directory screen according to a mode code fixed at construction.
 * The click either closes the activity or starts MediaFileActivity with the activity's media type
 * and the clicked bucket's name.
 */
package app.ui.media

import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity

// 0: back button closes the screen; otherwise a clicked bucket opens its file list
internal class MediaDirectoryClickHandler(
    private val mediaType: Int,
    private val activity: MediaDirectoryActivity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mediaType) {
            0 -> {
                activity.finish()
            }
            else -> {
                // In this branch p1 must be a BucketEntry. Any other value, null included, makes
                // the cast throw.
                MediaFileActivity.start(
                    activity,
                    activity.mediaType,
                    (p1 as BucketEntry).bucketName
                )
            }
        }
    }
}
