package model

import com.csyzmkj.csbrowser.R

/**
 * One row of the storage statistics: [type] is its R.id (`storage_type_external` is the whole
 * storage, shown without a count), [title] a string resource, [icon] a drawable, [count] its files.
 */
data class StorageCategory(
    @JvmField val type: Int,
    @JvmField val title: Int,
    @JvmField val icon: Int?,
    @JvmField val count: Int = 0
) {
    /**
     * The presets are shared instances; as data classes they change only by copying, as withSize
     * does.
     */
    companion object {
        /**
         * Every preset has count 0. Example: withSize(IMAGE, 0, 0, 12) keeps IMAGE's id and icon
         * and gives count 12.
         */
        @JvmField val IMAGE = StorageCategory(R.id.storage_type_image, R.string.storage_type_image, R.drawable.icon_storage_image)
        @JvmField val VIDEO = StorageCategory(R.id.storage_type_video, R.string.storage_type_video, R.drawable.icon_storage_video)
        @JvmField val AUDIO = StorageCategory(R.id.storage_type_audio, R.string.storage_type_audio, R.drawable.icon_storage_audio)
        @JvmField val DOCUMENT = StorageCategory(R.id.storage_type_document, R.string.storage_type_document, R.drawable.icon_storage_document)
        @JvmField val APK = StorageCategory(R.id.storage_type_apk, R.string.storage_type_apk, R.drawable.icon_storage_apk)
        @JvmField val ARCHIVE = StorageCategory(R.id.storage_type_archive, R.string.storage_type_archive, R.drawable.icon_storage_archive)
        /**
         * DOWNLOAD uses the folder icon, as TOTAL does.
         */
        @JvmField val DOWNLOAD = StorageCategory(R.id.storage_type_download, R.string.storage_type_download, R.drawable.icon_storage_dir)
        @JvmField val OTHER = StorageCategory(R.id.storage_type_other, R.string.storage_type_other, R.drawable.icon_storage_other)
        /**
         * UNUSED shares OTHER's icon; only its id and title differ.
         */
        @JvmField val UNUSED = StorageCategory(R.id.storage_type_unused, R.string.storage_type_unused, R.drawable.icon_storage_other)
        @JvmField val TOTAL = StorageCategory(R.id.storage_type_external, R.string.storage_type_external, R.drawable.icon_storage_dir)

        /** [category] with [size] files; a non-zero [type] or [icon] replaces the category's own. */
        fun withSize(category: StorageCategory, type: Int, icon: Int, size: Int): StorageCategory =
            category.copy(
                type = if (type != 0) type else category.type,
                icon = if (icon != 0) icon else category.icon,
                count = size
            )
    }
}
