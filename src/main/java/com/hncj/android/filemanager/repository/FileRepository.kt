package com.hncj.android.filemanager.repository

import android.content.Context
import android.os.Environment
import app.ui.media.BucketEntry
import files.FileItem
import media.MediaQuery
import repository.StorageKey
import sort.SortOption
import java.io.File

/**
 * The explorer's one file repository (also named `app.storage.StorageSource`): it reads the files of
 * the primary shared storage, which the explorer opens only with all-files access, and sorts them
 * into the kinds the home screen counts.
 */
class FileRepository(private val context: Context) {

    /** The document kinds the document screen pages through, each with its file extensions. */
    enum class DocumentType(vararg val extensions: String) {
        /**
         * kindOf lower-cases the extension before matching, so each entry here must be lower case.
         */
        PDF("pdf"),
        WORD("doc", "docx"),
        EXCEL("xls", "xlsx"),
        PPT("ppt", "pptx"),
        TXT("txt")
    }

    val root: File get() = Environment.getExternalStorageDirectory()

    /** Every visible file below [dir], hidden files and folders left out. */
    fun filesUnder(dir: File = root): List<File> =
        dir.walkTopDown().onEnter { it == dir || !it.name.startsWith(".") }
            .filter { it.isFile && !it.name.startsWith(".") }.toList()

    /**
     * Walks the whole storage on every call; each count below is a full walk.
     */
    fun count(kind: Int): Int = filesUnder().count { kindOf(it) == kind }

    fun imageCount(): Int = count(KIND_IMAGE)

    fun videoCount(): Int = count(KIND_VIDEO)

    fun audioCount(): Int = count(KIND_AUDIO)

    fun archiveCount(): Int = count(KIND_ARCHIVE)

    fun otherCount(): Int = count(KIND_OTHER)

    fun apkCount(): Int = count(KIND_APK)

    /** Documents, or the files not modified for [UNUSED_DAYS] days; other keys count every file. */
    fun sizeOf(key: StorageKey): Int = when (key) {
        StorageKey.DOCUMENT -> count(KIND_DOCUMENT)
        // Ignores kind: any visible file older than UNUSED_DAYS counts.
        StorageKey.UNUSED -> filesUnder().count(::isUnused)
        else -> filesUnder().size
    }

    /** The files in the folder [name] of the storage root. */
    fun sizeInFolder(key: StorageKey, name: String): Int =
        File(root, name).takeIf { key == StorageKey.FOLDER && it.isDirectory }?.let { filesUnder(it).size } ?: 0

    /** The files of [kind] ([KIND_ALL] for every file, [KIND_UNUSED] the unused ones), only those in a folder named [bucket] if given, sorted by [option]. */
    fun list(kind: Int, bucket: String?, option: SortOption): List<FileItem> =
        filesUnder().filter { (kind == KIND_ALL || kindOf(it) == kind || kind == KIND_UNUSED && isUnused(it)) && (bucket == null || it.parentFile?.name == bucket) }
            .map(::toItem).sortedWith(option.comparator)

    /**
     * The files of [query] in its folders (each a path or a folder of the storage root; all storage
     * when none), in the ORDER BY form [orderBy]; [MediaQuery.OTHER] takes every file that is no
     * image, video, audio or document.
     */
    fun query(query: MediaQuery, orderBy: String): List<FileItem> {
        // A leading slash means an absolute path, anything else is resolved below the root; no
        // folders means the whole storage.
        val dirs = query.dirs.map { if (it.startsWith("/")) File(it) else File(root, it) }.ifEmpty { listOf(root) }
        val main = setOf(KIND_IMAGE, KIND_VIDEO, KIND_AUDIO, KIND_DOCUMENT)
        // distinct drops a file reached twice by the same path when one listed folder lies inside
        // another.
        return dirs.filter { it.isDirectory }.flatMap { filesUnder(it) }.distinct().filter {
            val kind = kindOf(it)
            when (query.kind) {
                KIND_ALL -> true
                // This OTHER also takes apks and archives, while kindOf, and so count(KIND_OTHER),
                // gives them their own kinds.
                KIND_OTHER -> kind !in main
                else -> kind == query.kind
            }
        }.map(::toItem).sortedWith(SortOption.parse(orderBy).comparator)
    }

    /** The folders holding images ([StorageKey.DEFAULT]) or videos (any other key), the fullest first. */
    fun loadDirectories(key: StorageKey): List<BucketEntry> {
        val kind = if (key == StorageKey.DEFAULT) KIND_IMAGE else KIND_VIDEO
        // Folders are told apart by name alone: two folders of one name give one entry. Each group
        // has a file, so maxBy always finds one.
        return filesUnder().filter { kindOf(it) == kind }.groupBy { it.parentFile?.name.orEmpty() }
            .map { (name, files) -> BucketEntry(name, files.size, files.maxBy { it.lastModified() }.absolutePath) }
            .sortedByDescending { it.count }
    }

    /** The [limit] most recently modified files, newest first. */
    fun recentFiles(limit: Int = RECENT_LIMIT): List<FileItem> =
        filesUnder().sortedByDescending { it.lastModified() }.take(limit).map(::toItem)

    /** Whether [file] was not modified for [UNUSED_DAYS] days. */
    private fun isUnused(file: File) = file.lastModified() < System.currentTimeMillis() - UNUSED_DAYS * DAY_MILLIS

    companion object {
        /**
         * Int codes shared with MediaQuery.kind; kindOf never returns KIND_ALL or KIND_UNUSED.
         */
        const val KIND_ALL = 0
        const val KIND_IMAGE = 1
        const val KIND_VIDEO = 2
        const val KIND_AUDIO = 3
        const val KIND_DOCUMENT = 4
        const val KIND_OTHER = 5
        const val KIND_APK = 6
        const val KIND_ARCHIVE = 7
        /** Not a kind of file: the files not modified for [UNUSED_DAYS] days. */
        const val KIND_UNUSED = 8
        const val UNUSED_DAYS = 180L
        const val RECENT_LIMIT = 20
        /**
         * 86 400 000 ms. 180 days is 15 552 000 000 ms, past Int's range, hence the Long.
         */
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        private val IMAGES = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")
        private val VIDEOS = setOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "flv")
        private val AUDIOS = setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr")
        private val ARCHIVES = setOf("zip", "rar", "7z", "tar", "gz")

        /** The kind of [file], from its extension. */
        @JvmStatic
        fun kindOf(file: File): Int {
            // A name without a dot has no extension and falls to KIND_OTHER.
            val ext = file.extension.lowercase()
            // The first matching set wins; no extension sits in two of them.
            return when {
                ext in IMAGES -> KIND_IMAGE
                ext in VIDEOS -> KIND_VIDEO
                ext in AUDIOS -> KIND_AUDIO
                DocumentType.entries.any { ext in it.extensions } -> KIND_DOCUMENT
                ext == "apk" -> KIND_APK
                ext in ARCHIVES -> KIND_ARCHIVE
                else -> KIND_OTHER
            }
        }

        /** [file] as the lists show it; the date in seconds. */
        fun toItem(file: File): FileItem = FileItem(file.name, file.absolutePath, file.length(), file.lastModified() / 1000)
    }
}
