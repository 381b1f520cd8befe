package media

import com.hncj.android.filemanager.repository.FileRepository

/** A file query: the files of [kind] (a `FileRepository.KIND_*`) inside [dirs] (all storage when empty). */
class MediaQuery(val kind: Int, val dirs: List<String>) {
    companion object {
        /**
         * Aliases of the repository's kinds, so callers need not use FileRepository.
         */
        const val ALL = FileRepository.KIND_ALL
        const val IMAGE = FileRepository.KIND_IMAGE
        const val VIDEO = FileRepository.KIND_VIDEO
        const val AUDIO = FileRepository.KIND_AUDIO
        /** Everything that is no image, video, audio or document. */
        const val OTHER = FileRepository.KIND_OTHER

        /**
         * Documents come through a call rather than a constant; the value is the repository's
         * document kind.
         */
        fun documents(): Int = FileRepository.KIND_DOCUMENT

        /** [kind] inside [dirs], each a path or a folder of the storage root. */
        fun build(kind: Int, vararg dirs: String): MediaQuery = MediaQuery(kind, dirs.toList())
    }
}
