package repository

/**
 * What a storage count or listing covers: [DOCUMENT] the document files, [UNUSED] the files left
 * untouched for a long time, [FOLDER] one named folder of the storage root; for media buckets,
 * [DEFAULT] the image buckets and [OTHER] the video buckets.
 */
enum class StorageKey {
    DOCUMENT,
    UNUSED,
    FOLDER,
    /**
     * DEFAULT and OTHER mean image and video buckets only in media listings.
     */
    DEFAULT,
    OTHER
}
