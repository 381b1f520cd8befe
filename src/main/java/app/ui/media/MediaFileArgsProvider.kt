/*
 * Supplies a value for the media file screen, chosen by a mode code. One mode shows a toast. Any
 * other mode builds Koin parameters from the launching intent.
 */
package app.ui.media

import com.bumptech.glide.showToast
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import org.koin.core.parameter.parametersOf

// 0: unsupported file type message; otherwise the view model parameters
internal class MediaFileArgsProvider(
    private val mediaType: Int,
    private val activity: MediaFileActivity
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mediaType) {
            0 -> {
                activity.showToast(
                    "无法打开该文件类型"
                )
                // This branch yields Unit rather than parameters.
                Unit
            }
            else -> {
                // The parameters are the media type followed by the directory. A missing
                // "mediaType" extra becomes 2, and a missing "dir" extra becomes an empty string.
                parametersOf(
                    activity.intent.getIntExtra(
                        "mediaType",
                        2
                    ),
                    activity.intent.getStringExtra("dir").orEmpty()
                )
            }
        }
    }
}
