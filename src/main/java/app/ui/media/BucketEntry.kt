package app.ui.media

/** One media folder (bucket): its [bucketName], how many media files it holds, and its newest file. */
data class BucketEntry(val bucketName: String, val count: Int, val coverPath: String)
