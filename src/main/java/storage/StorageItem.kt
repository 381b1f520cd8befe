package storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import java.io.File

/**
 * One row of the folder browser: a folder ([isDirectory], its [dirName] and [itemCount] entries) or
 * a file ([size] bytes); [modifiedTime] in seconds.
 */
data class StorageItem(
    @JvmField val path: String,
    @JvmField val isDirectory: Boolean,
    @JvmField val dirName: String,
    @JvmField val itemCount: Int,
    @JvmField val size: Long,
    @JvmField val modifiedTime: Long
) {
    /** The picture shown while no thumbnail is at hand. */
    @JvmField val placeholderRes: Int = if (isDirectory) R.drawable.icon_storage_dir else R.drawable.icon_storage_other

    /**
     * Classified from the path again on every read; isImage and isVideo each check anew.
     */
    private val kind: Int get() = FileRepository.kindOf(File(path))

    fun isImage(): Boolean = !isDirectory && kind == FileRepository.KIND_IMAGE

    fun isVideo(): Boolean = !isDirectory && kind == FileRepository.KIND_VIDEO

    /** Whether a thumbnail can be made of the file (images, videos). */
    fun hasPreview(): Boolean = isImage() || isVideo()

    /** A small picture of an image or video file, or null where none can be made. */
    fun loadThumbnail(context: Context): Bitmap? = when {
        // inSampleSize 4 decodes a quarter of each side, so a 4000x3000 image gives 1000x750. Null
        // when the file can't be decoded.
        isImage() -> BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = 4 })
        // MINI_KIND asks for the small video frame; null when none can be made.
        isVideo() -> ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
        else -> null
    }

    /**
     * of() counts no entries starting with "." and gives 0 when a folder can't be listed. It turns
     * milliseconds into seconds, so 1500 ms gives 1.
     */
    companion object {
        /** [file] as the folder browser shows it. */
        @JvmStatic
        fun of(file: File): StorageItem = StorageItem(
            file.absolutePath, file.isDirectory, file.name,
            if (file.isDirectory) file.list()?.count { !it.startsWith(".") } ?: 0 else 0,
            if (file.isDirectory) 0 else file.length(), file.lastModified() / 1000
        )
    }
}
