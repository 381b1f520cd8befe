/*
 * Checks storage statistics over disk files of chosen ages. FileStatisticsViewModel supplies
 * category counts and used space. StorageStatisticsItemAdapter supplies rows and click reports for
 * those categories, and RecentFileViewModel supplies a newest-first list with dates in seconds.
 * Each asynchronous result is awaited through the rule's awaitWithMainLooper.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import android.os.Environment
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import model.StorageCategory
import model.StorageStatistics
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageStatisticsTest {
    @get:Rule val rule = DataLayerRule()

    private val root: File get() = Environment.getExternalStorageDirectory()

    /** Puts [names] under the storage root, each [ageDays] old, and returns the files. */
    private fun put(vararg names: String, ageDays: Long = 0): List<File> = names.map { name ->
        File(root, name).apply {
            parentFile!!.mkdirs()
            writeText(name)
            // The age is subtracted in milliseconds: 400 days is 400 × 86,400,000 ms before now.
            setLastModified(System.currentTimeMillis() - ageDays * 24 * 3600 * 1000)
        }
    }

    @Test
    fun countsEachCategoryAndShowsThemInTheStatisticsList() {
        put("DCIM/a.jpg", "DCIM/b.PNG", "Movies/c.mp4", "Music/d.mp3", "Docs/e.pdf", "Docs/f.docx",
            "g.apk", "h.zip", "Download/i.txt", "Download/j.bin", ".hidden/k.jpg", "l.jpg.part")
        // m.bin is the only file aged past zero days, matching the unused count of 1.
        put("old/m.bin", ageDays = 400)
        val vm = FileStatisticsViewModel()
        val stats = rule.awaitWithMainLooper {
            vm.statistics.first { it != StorageStatistics.EMPTY } as StorageStatistics
        }
        // The counts sum to 15 over 13 files written, so some files count in more than one
        // category.
        val counts = stats.categories.associate { it.type to it.count }
        assertEquals(
            mapOf(
                R.id.storage_type_image to 2, R.id.storage_type_video to 1, R.id.storage_type_audio to 1,
                R.id.storage_type_document to 3, R.id.storage_type_apk to 1, R.id.storage_type_archive to 1,
                R.id.storage_type_download to 2, R.id.storage_type_other to 3, R.id.storage_type_unused to 1,
                R.id.storage_type_external to 0
            ), counts
        )
        // associate keeps insertion order and collapses duplicate keys. This line therefore checks
        // that the ten types come in the listed order with none repeated.
        assertEquals(stats.categories.map { it.type }, counts.keys.toList())
        // used is total less free space, with free space capped at total so used never drops below
        // zero.
        assertEquals(stats.total - root.freeSpace.coerceAtMost(stats.total), stats.used)

        // The adapter shows each count, none for the whole storage, and reports a click's category.
        val activity = Robolectric.buildActivity(BaseActivity::class.java)
            .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()
        val clicked = mutableListOf<StorageCategory>()
        val adapter = StorageStatisticsItemAdapter { category: StorageCategory -> clicked.add(category) }
        adapter.submitList(stats.categories)
        rule.awaitWithMainLooper { adapter.itemCount }
        val parent = FrameLayout(activity)
        // View holders are created and bound by hand against a plain FrameLayout parent, with no
        // RecyclerView involved.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(listOf("2", "1", "1", "3", "1", "1", "2", "3", "1", ""), rows.map { it.binding.textCount.text.toString() })
        assertEquals("图片", rows[0].binding.title.text.toString())
        rows[3].binding.rootView.performClick()
        rows[9].binding.rootView.performClick()
        // A click reports the category with its count, so the document row equals DOCUMENT copied
        // with count 3. The tenth row reports TOTAL.
        assertEquals(listOf(StorageCategory.DOCUMENT.copy(count = 3), StorageCategory.TOTAL), clicked)
    }

    @Test
    fun recentFilesAreNewestFirstWithDatesInSeconds() {
        val (older, newer) = put("x.txt", "Download/y.jpg")
        older.setLastModified(1_600_000_000_000)
        // Millisecond stamps come back as dates in seconds: 1,700,000,000,000 ms is 1,700,000,000
        // s.
        newer.setLastModified(1_700_000_000_000)
        val vm = RecentFileViewModel()
        vm.sharedRecentFiles.launchIn(vm.viewModelScope)
        val files = rule.awaitWithMainLooper { vm.sharedRecentFiles.first { it.isNotEmpty() } }
        assertEquals(listOf(newer.absolutePath, older.absolutePath), files.map { it.path })
        assertEquals(listOf(1_700_000_000L, 1_600_000_000L), files.map { it.date })
        // Calling loadRecentFiles directly yields the same paths in the same order as the shared
        // flow.
        assertEquals(files.map { it.path }, rule.awaitWithMainLooper { vm.loadRecentFiles() }.map { it.path })
    }
}
