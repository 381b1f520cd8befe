package constants

/** Media types of the files the app saves. */
object MediaConstants {
    /** Saved images are JPEG. */
    const val DEFAULT = "image/jpeg"
}
