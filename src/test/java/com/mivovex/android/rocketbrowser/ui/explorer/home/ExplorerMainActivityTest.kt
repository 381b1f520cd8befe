/*
 * Launches the explorer home screen over dated files and checks its category counts, storage usage
 * and recent files. It then checks that each category row and recent file starts the expected
 * activity or view intent. The second test waits for the unused-files row to count two, clicks it,
 * and launches the resulting intent as SingleTypeFilesActivity to read which files it lists.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.laidOutRows
import com.mivovex.android.rocketbrowser.ui.explorer.putFile
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExplorerMainActivityTest {
    @get:Rule val rule = DataLayerRule()
    /**
     * 4000 pixels fits all ten category rows. At the default 1920 some rows may get no view and
     * the size checks would not be met.
     */
    private fun RecyclerView.rows(): List<View> = laidOutRows(4000)

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsTheCountsAndRecentFilesAndACategoryOpensItsList() {
        // The stamps are seconds after the epoch, so all four files date from 1970, with d.pdf the
        // newest at 400.
        putFile("DCIM/a.jpg", 100); putFile("DCIM/b.png", 200); putFile("Music/c.mp3", 300); putFile("Download/d.pdf", 400)
        val scenario = ActivityScenario.launch(ExplorerMainActivity::class.java)
        rule.idleUntil {
            var ready = false
            // The wait needs all ten category rows and all four recent files laid out before any
            // assertion runs.
            scenario.onActivity { ready = it.binding.recyclerStatistics.rows().size == 10 && it.binding.recyclerRecent.rows().size == 4 }
            ready
        }
        scenario.onActivity { activity ->
            val categories = activity.binding.recyclerStatistics.rows()
            fun row(title: String) = categories.first { it.text(R.id.title) == title }
            // Images count a.jpg and b.png, audio counts c.mp3 and documents count d.pdf.
            assertEquals("2", row("图片").text(R.id.text_count))
            assertEquals("1", row("音频").text(R.id.text_count))
            assertEquals("1", row("文档").text(R.id.text_count))
            assertTrue(activity.binding.textStorageUsage.text.startsWith("已用 "))
            // The title bar's back icon is white: the skin tints it.
            val back = activity.findViewById<android.widget.ImageView>(R.id.qmui_topbar_item_left_back)!!
            assertTrue(androidx.core.widget.ImageViewCompat.getImageTintList(back)!!.defaultColor != android.graphics.Color.WHITE)
            // Recent files, newest first.
            assertEquals(listOf("d.pdf", "c.mp3", "b.png", "a.jpg"), activity.binding.recyclerRecent.rows().map { it.text(R.id.title) })

            val shadow = shadowOf(activity)
            row("文档").performClick()
            // Documents open DocumentFilesActivity, and images, audio and downloads open the
            // activities named by ExplorerMainActivity's class-name constants, each with its
            // extras. The whole-storage row opens StorageExplorerActivity.
            assertEquals(DocumentFilesActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
            row("图片").performClick()
            shadow.nextStartedActivity.let {
                assertEquals(ExplorerMainActivity.MEDIA_DIRECTORIES, it.component!!.className)
                assertEquals(2, it.getIntExtra("mediaType", -1))
            }
            row("音频").performClick()
            shadow.nextStartedActivity.let {
                assertEquals(ExplorerMainActivity.SINGLE_TYPE_FILES, it.component!!.className)
                assertEquals(FileRepository.KIND_AUDIO, it.getIntExtra("fileType", -1))
                assertEquals("音频", it.getStringExtra("title"))
            }
            row("下载").performClick()
            shadow.nextStartedActivity.let {
                assertEquals(ExplorerMainActivity.APPLICATION_FILES, it.component!!.className)
                // The downloads row passes its folder names as the Dirs string array.
                assertArrayEquals(arrayOf("Download"), it.getStringArrayExtra("Dirs"))
            }
            row("内部存储").performClick()
            assertEquals(StorageExplorerActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

            // A recent file opens with its app.
            activity.binding.recyclerRecent.rows()[1].performClick()
            shadow.nextStartedActivity.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertTrue(it.data!!.path!!.endsWith("/Music/c.mp3"))
            }
        }
    }

    @Test
    fun unusedFilesListsTheFilesLeftUntouchedForHalfAYear() {
        // old.zip and old.jpg date from 1970 while new.txt is stamped now, so only the two old
        // files count as unused.
        putFile("Download/old.zip", 100); putFile("DCIM/old.jpg", 200); putFile("new.txt", System.currentTimeMillis() / 1000)
        val scenario = ActivityScenario.launch(ExplorerMainActivity::class.java)
        var list: Intent? = null
        rule.idleUntil {
            scenario.onActivity { activity ->
                val row = activity.binding.recyclerStatistics.rows().firstOrNull { it.text(R.id.title) == "闲置文件" }
                // The row is clicked only once its count shows 2, and a non-null started intent
                // ends the wait.
                if (row?.text(R.id.text_count) == "2") { row.performClick(); list = shadowOf(activity).nextStartedActivity }
            }
            list != null
        }
        assertEquals("闲置文件", list!!.getStringExtra("title"))
        val files = ActivityScenario.launch<SingleTypeFilesActivity>(list)
        // The titles are read on the list activity through onActivity, with its binding cast to
        // the editable list binding.
        fun titles() = run { var t = listOf<String>(); files.onActivity { a -> t = (a.binding as ActivityEditableRecyclerViewBinding).recyclerView.rows().map { it.text(R.id.title) } }; t }
        rule.idleUntil { titles().isNotEmpty() }
        // Both old files are listed and new.txt is not.
        assertEquals(listOf("old.jpg", "old.zip"), titles())
    }
}
