/*
 * Tests SingleTypeFilesActivity for one file kind, chosen by the fileType extra. launch waits
 * until the given number of rows is laid out, then the tests check audio order and its opening
 * with a view intent, and an image opening the preview at its place. The preview's title counts
 * pages as position over total, and closing it empties the static item list.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.single

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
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
class SingleTypeFilesActivityTest {
    @get:Rule val rule = DataLayerRule()
    private fun View.title() = findViewById<TextView>(R.id.title)!!.text.toString()

    /**
     * Blocks until exactly count rows are laid out, so callers can index rows at once.
     */
    private fun launch(kind: Int, count: Int): ActivityScenario<SingleTypeFilesActivity> {
        val scenario = ActivityScenario.launch<SingleTypeFilesActivity>(Intent(ApplicationProvider.getApplicationContext(),
            SingleTypeFilesActivity::class.java).putExtra("title", "音频").putExtra("fileType", kind))
        rule.idleUntil { var n = 0; scenario.onActivity { n = it.rows().size }; n == count }
        return scenario
    }

    /**
     * binding is cast to the editable list layout to reach its RecyclerView.
     */
    private fun SingleTypeFilesActivity.rows() = (binding as com.mivovex.android.rocketbrowser.databinding.ActivityEditableRecyclerViewBinding).recyclerView.laidOutRows()

    @Test
    fun listsItsKindNewestFirstAndATapOpensTheFileWithItsApp() {
        // b.flac at 300 and a.mp3 at 100 are audio; c.jpg at 500 is an image and is left out.
        putFile("Music/a.mp3", 100); putFile("b.flac", 300); putFile("c.jpg", 500)
        launch(FileRepository.KIND_AUDIO, 2).onActivity { activity ->
            assertEquals(listOf("b.flac", "a.mp3"), activity.rows().map { it.title() })
            activity.rows()[1].performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.data!!.path!!.endsWith("/Music/a.mp3"))
        }
    }

    @Test
    fun aTappedImageOpensThePreviewAtItsPlaceAndThePagesTurn() {
        // Newest first the images are c.webp (300), b.png (200), a.jpg (100), so row 1 is b.png.
        putFile("DCIM/a.jpg", 100); putFile("DCIM/b.png", 200); putFile("c.webp", 300)
        var preview: Intent? = null
        val scenario = launch(FileRepository.KIND_IMAGE, 3)
        scenario.onActivity { it.rows()[1].performClick() }
        // The same polling keeps the first non-null intent, since each read consumes it.
        rule.idleUntil { scenario.onActivity { preview = shadowOf(it).nextStartedActivity ?: preview }; preview != null }
        assertEquals(ImagePreviewActivity::class.java.name, preview!!.component!!.className)
        val screen = ActivityScenario.launch<ImagePreviewActivity>(preview!!)
        // Reads the preview's top bar title on the main thread.
        fun title() = run { var t = ""; screen.onActivity { t = it.binding.topBar.topBar.title.toString() }; t }
        // The title is position plus one over the total, so b.png at index 1 of 3 shows 2/3.
        rule.idleUntil { title() == "2/3" }
        screen.onActivity { activity ->
            assertEquals(1, activity.binding.viewPager.currentItem)
            assertEquals("b.png", ImagePreviewActivity.currentItem!!.name)
            // Turning to index 2 should show 3/3, the last page.
            activity.binding.viewPager.currentItem = 2
        }
        rule.idleUntil { title() == "3/3" }
        screen.close()
        // Closing the preview empties the static previewItems.
        assertEquals(0, ImagePreviewActivity.previewItems.size)
    }
}
