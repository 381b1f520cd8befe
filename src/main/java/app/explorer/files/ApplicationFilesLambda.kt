package app.explorer.files

import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity

class ApplicationFilesLambda(
    @JvmField val activity: ApplicationFilesActivity,
    @JvmField val kind: Int
) : () -> Any {
    /**
     * Kind 0 returns Unit after showing its message; any other kind returns the result of f.C.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Reports that the file type cannot be opened
            0 -> {
                com.bumptech.glide.c_2.O(activity, "无法打开该文件类型", null, 14)
                Unit
            }
            // Builds the parameters from the "Dirs" extra of the launching intent
            else -> com.bumptech.glide.f.C(activity.intent.getStringArrayExtra("Dirs"))
        }
    }
}
