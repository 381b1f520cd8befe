/*
 * Callable that picks its result by type. Type 0 shows a fixed message on the activity and yields
 * Unit; any other type yields the result for the intent's fileType extra, which reads as -1 when
 * missing.
 */
package app.explorer

import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity

class FileTypeProvider(
    private val activity: SingleTypeFilesActivity,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        0 -> {
            com.bumptech.glide.c_2.O(activity, "无法打开该文件类型", null, 14)
            Unit
        }
        else -> com.bumptech.glide.f.C(activity.intent.getIntExtra("fileType", -1))
    }
}
