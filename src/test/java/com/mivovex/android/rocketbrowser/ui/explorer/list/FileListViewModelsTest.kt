/*
 * Tests the list view models directly, without any screen, on files written under the emulated
 * external storage root with chosen modification times. Each test builds a view model and either
 * collects its flow in its own viewModelScope or reads the flow once, awaiting every suspending
 * read through the rule's awaitWithMainLooper. Every expected order in the assertions follows from
 * the modification seconds given to put, newest first. MediaDirectoryViewModel is checked for
 * folder buckets, MediaFileViewModel for one folder, and SingleTypeFileViewModel for one kind of
 * file and its reload on refreshTrigger.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list

import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.di.DataLayerRule
import app.ui.media.BucketEntry
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import files.FileItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileListViewModelsTest {
    @get:Rule val rule = DataLayerRule()

    /** Puts [name] under the storage root, modified at [seconds]. */
    private fun put(name: String, seconds: Long): File =
        File(Environment.getExternalStorageDirectory(), name).apply {
            // The name always holds a folder or sits directly under the root, so parentFile is not
            // null; mkdirs creates nested folders such as DCIM/Camera in one call.
            parentFile!!.mkdirs()
            writeText(name)
            // setLastModified takes milliseconds, so 300 becomes 300000; only the relative order
            // of these times matters to the tests.
            setLastModified(seconds * 1000)
        }

    @Test
    fun mediaBucketsListTheirFilesNewestFirst() {
        // Camera gets images at 100 and 300 and Shots one at 200; the mp4 and mkv on the next line
        // are videos and must stay out of the image buckets.
        put("DCIM/Camera/a.jpg", 100); put("DCIM/Camera/b.png", 300); put("Pictures/Shots/c.webp", 200)
        put("DCIM/Camera/d.mp4", 400); put("Movies/e.mkv", 50)

        // Media type 2 gives image buckets here and type 3 gives video buckets below, as the
        // assertions show.
        val images = MediaDirectoryViewModel(2)
        // launchIn keeps the flow collected in the view model's own scope while the test waits on
        // it.
        images.mediaDirectoryList.launchIn(images.viewModelScope)
        // The predicate skips any empty emission, so the wait ends only once the buckets are
        // loaded.
        val buckets = rule.awaitWithMainLooper { images.mediaDirectoryList.first { it != emptyList<Any>() } } as List<*>
        // Camera counts a.jpg and b.png (2) and Shots counts c.webp (1); the order of the pair is
        // checked too.
        assertEquals(listOf("Camera" to 2, "Shots" to 1), buckets.map { (it as BucketEntry).bucketName to it.count })
        // The cover is b.png, Camera's newest image at 300 seconds, not a.jpg at 100.
        assertEquals(File(Environment.getExternalStorageDirectory(), "DCIM/Camera/b.png").absolutePath, (buckets[0] as BucketEntry).coverPath)
        val videos = MediaDirectoryViewModel(3)
        videos.mediaDirectoryList.launchIn(videos.viewModelScope)
        val videoBuckets = rule.awaitWithMainLooper { videos.mediaDirectoryList.first { it != emptyList<Any>() } } as List<*>
        // Compared as a set, so bucket order is not checked; Camera holds d.mp4 and Movies holds
        // e.mkv.
        assertEquals(setOf("Camera", "Movies"), videoBuckets.map { (it as BucketEntry).bucketName }.toSet())

        val camera = MediaFileViewModel(2, "Camera")
        camera.uiState.launchIn(camera.viewModelScope)
        val shown = rule.awaitWithMainLooper { camera.uiState.first { it.isNotEmpty() } }
        // b.png (300 s) comes before a.jpg (100 s); the videos in Camera are left out for media
        // type 2.
        assertEquals(listOf("b.png", "a.jpg"), shown.map { (it as FileItem).name })
        // loadFiles returns the same list on demand as uiState emitted.
        assertEquals(listOf("b.png", "a.jpg"), rule.awaitWithMainLooper { camera.loadFiles() }.map { (it as FileItem).name })
    }

    @Test
    fun singleTypeListsItsKindByLastModifiedAndReloadsOnRefresh() {
        // Only a.mp3 and b.flac are audio; c.jpg at 500 seconds is the newest file but must be
        // absent from the audio list.
        put("Music/a.mp3", 100); put("b.flac", 300); put("c.jpg", 500)
        val vm = SingleTypeFileViewModel(FileRepository.KIND_AUDIO)
        // The first value of uiState is read without skipping empties and without launchIn, so
        // this view model's first emission must already hold the files.
        assertEquals(listOf("b.flac", "a.mp3"), rule.awaitWithMainLooper { vm.uiState.first() }.map { it.name })
        // Audio files are not previewed, so none is "visible"; images are.
        assertEquals(emptyList<String>(), rule.awaitWithMainLooper { vm.loadVisibleFiles() }.map { it.name })
        // c.jpg is the only image written, so it is the single visible file of a fresh image view
        // model.
        assertEquals(listOf("c.jpg"), rule.awaitWithMainLooper { SingleTypeFileViewModel(FileRepository.KIND_IMAGE).loadVisibleFiles() }.map { it.name })

        // d.ogg at 900 seconds is written after the first load, so it can appear only through a
        // reload.
        put("Music/d.ogg", 900)
        // Bumping refreshTrigger is what the test relies on to make uiState query again; d.ogg
        // then leads as the newest.
        vm.refreshTrigger.update { it + 1 }
        assertEquals(listOf("d.ogg", "b.flac", "a.mp3"), rule.awaitWithMainLooper { vm.uiState.first() }.map { it.name })
    }
}
