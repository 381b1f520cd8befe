/*
 * Tests the media folder list and a folder's file list, with the mediaType extra 2 for images and
 * 3 for videos as in the view model test. Each test writes files, launches one screen and polls
 * until laidOutRows returns the expected count before it clicks or asserts. The last test follows
 * an image tap into ImagePreviewActivity and reads the items the preview receives from its static
 * fields.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.media

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.laidOutRows
import com.mivovex.android.rocketbrowser.ui.explorer.putFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    @get:Rule val rule = DataLayerRule()
    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theImageFoldersListWithTheirCountsAndAFolderOpensItsFiles() {
        // DCIM holds a.jpg at 100 and b.png at 200 and Pictures holds c.jpg at 300; Movies/d.mp4
        // is a video and forms no image folder.
        putFile("DCIM/a.jpg", 100); putFile("DCIM/b.png", 200); putFile("Pictures/c.jpg", 300); putFile("Movies/d.mp4", 400)
        val scenario = ActivityScenario.launch<MediaDirectoryActivity>(
            Intent(ApplicationProvider.getApplicationContext(), MediaDirectoryActivity::class.java).putExtra("mediaType", 2))
        rule.idleUntil { var n = 0; scenario.onActivity { n = it.binding.recyclerView.laidOutRows().size }; n == 2 }
        scenario.onActivity { activity ->
            val rows = activity.binding.recyclerView.laidOutRows()
            // DCIM comes first with its two images; text_size shows each folder's item count.
            assertEquals(listOf("DCIM" to "2项", "Pictures" to "1项"), rows.map { it.text(R.id.title) to it.text(R.id.text_size) })
            // A folder tap opens MediaFileActivity with the same mediaType and the folder name as
            // dir.
            rows[0].performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(MediaFileActivity::class.java.name, opened.component!!.className)
            assertEquals(2, opened.getIntExtra("mediaType", -1))
            assertEquals("DCIM", opened.getStringExtra("dir"))
        }
    }

    @Test
    fun aFolderListsItsVideosAndATapOpensTheVideoWithItsApp() {
        // Movies holds a.mp4 at 100 and b.mkv at 200; c.mp4 lies in another folder and d.jpg is an
        // image, so row 1 is a.mp4.
        putFile("Movies/a.mp4", 100); putFile("Movies/b.mkv", 200); putFile("Camera/c.mp4", 300); putFile("Movies/d.jpg", 400)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val scenario = ActivityScenario.launch<MediaFileActivity>(
            Intent(context, MediaFileActivity::class.java).putExtra("mediaType", 3).putExtra("dir", "Movies"))
        rule.idleUntil { var n = 0; scenario.onActivity { n = it.binding.recyclerView.laidOutRows().size }; n == 2 }
        scenario.onActivity { activity ->
            activity.binding.recyclerView.laidOutRows()[1].performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.data!!.path!!.endsWith("/Movies/a.mp4"))
        }
    }

    @Test
    fun aTappedImageOpensThePreviewOverTheFolder() {
        putFile("DCIM/a.jpg", 100); putFile("DCIM/b.png", 200); putFile("Pictures/c.jpg", 300)
        val scenario = ActivityScenario.launch<MediaFileActivity>(Intent(ApplicationProvider.getApplicationContext(),
            MediaFileActivity::class.java).putExtra("mediaType", 2).putExtra("dir", "DCIM"))
        rule.idleUntil { var n = 0; scenario.onActivity { n = it.binding.recyclerView.laidOutRows().size }; n == 2 }
        // Row 1 is a.jpg, since b.png at 200 is newer.
        scenario.onActivity { it.binding.recyclerView.laidOutRows()[1].performClick() }
        var opened: Intent? = null
        // nextStartedActivity hands an intent out once and then returns null, so the elvis keeps
        // the first non-null one across polls.
        rule.idleUntil { scenario.onActivity { opened = shadowOf(it).nextStartedActivity ?: opened }; opened != null }
        assertEquals(ImagePreviewActivity::class.java.name, opened!!.component!!.className)
        // The preview gets the folder's images through static fields set before it starts.
        assertEquals(listOf("b.png", "a.jpg"), ImagePreviewActivity.previewItems.map { (it as files.FileItem).name })
        // The tapped file becomes the current item.
        assertEquals("a.jpg", ImagePreviewActivity.currentItem!!.name)
        // Turned, the preview shows the same pictures again.
        ActivityScenario.launch<ImagePreviewActivity>(opened).use { preview ->
            preview.recreate().onActivity { assertEquals(2, it.adapter.itemCount) }
        }
    }
}
