/*
 * Runs the application-files loader over real files in Robolectric's external storage and checks
 * each of its six tabs. put makes a file with a chosen size and modified time. tab collects what
 * the loader emits for one tab and sort order, from a view model limited to Download. The test
 * also checks that the view model's image list follows the latest images query and that its sort
 * order flow starts at the default.
 */
package app.explorer.files

import android.os.Environment
import app.di.DataLayerRule
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import files.FileItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sort.SortDirection
import sort.SortField
import sort.SortOption
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppFileLoaderTest {
    @get:Rule val rule = DataLayerRule()

    private fun put(name: String, seconds: Long, bytes: Int = 1) =
        File(Environment.getExternalStorageDirectory(), name).apply {
            // mkdirs makes the folder first, and seconds become the milliseconds that
            // setLastModified takes, so 100 becomes 100000.
            parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)); setLastModified(seconds * 1000)
        }

    /** The names [AppFileLoader] emits for tab [type] in [order]. */
    private fun ApplicationFilesViewModel.tab(type: Int, order: SortOption = SortOption.DEFAULT): List<String> {
        val emitted = mutableListOf<Any?>()
        runBlocking { AppFileLoader(FlowCollector { emitted.add(it) }, order, type, this@tab) }
        // single() fails unless the loader emitted exactly one list for the call.
        return (emitted.single() as List<*>).map { (it as FileItem).name }
    }

    @Test
    fun sixTabsOverTheGivenFoldersSortedAsAsked() {
        put("Download/a.jpg", 100, 30); put("Download/b.mp4", 200); put("Download/c.mp3", 300)
        put("Download/d.pdf", 400); put("Download/e.apk", 500, 10); put("Download/f.zip", 600)
        // g.png lies in Pictures, outside the folder given to the view model, so no tab lists it.
        put("Pictures/g.png", 700); put("Download/h.gif", 800, 20)
        val vm = ApplicationFilesViewModel(arrayOf("Download"))

        assertEquals(listOf("h.gif", "f.zip", "e.apk", "d.pdf", "c.mp3", "b.mp4", "a.jpg"), vm.tab(0))
        assertEquals(listOf("h.gif", "a.jpg"), vm.tab(1))
        // The images tab's list is kept for the preview, the latest query only.
        assertEquals(listOf("h.gif", "a.jpg"), vm.imageFiles.map { (it as FileItem).name })
        // By size, largest first: a.jpg (30 bytes) comes before h.gif (20 bytes).
        assertEquals(listOf("a.jpg", "h.gif"), vm.tab(1, SortOption(SortField.Size, SortDirection.DESC)))
        assertEquals(listOf("a.jpg", "h.gif"), vm.imageFiles.map { (it as FileItem).name })
        assertEquals(listOf("b.mp4"), vm.tab(2))
        assertEquals(listOf("c.mp3"), vm.tab(3))
        assertEquals(listOf("d.pdf"), vm.tab(4))
        assertEquals(listOf("f.zip", "e.apk"), vm.tab(5))
        assertEquals(listOf("a.jpg", "b.mp4", "c.mp3", "d.pdf", "e.apk", "f.zip", "h.gif"),
            vm.tab(0, SortOption(SortField.Name, SortDirection.ASC)))

        // The sort order flow starts newest first.
        assertEquals(SortOption.DEFAULT, runBlocking { vm.sortOrder.first() })
    }
}
