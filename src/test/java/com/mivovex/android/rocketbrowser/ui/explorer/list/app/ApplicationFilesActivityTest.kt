/*
 * Drives ApplicationFilesActivity over the single folder Download, passed with a title in the
 * intent extras. Files are written with putFile, and rule.rows is given a tab index and an
 * expected row count and hands back that tab's list, whose children are then clicked. One test
 * checks the six tabs, opening an image in the preview and opening audio with a view intent. The
 * other checks long-press selection, the selected count in the top bar and delete followed by a
 * tab reload.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityFileListBinding
import com.mivovex.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.mivovex.android.rocketbrowser.ui.explorer.putFile
import files.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationFilesActivityTest {
    @get:Rule val rule = DataLayerRule()

    /**
     * onActivity runs its block before launch returns, so screen is set when it is read.
     */
    private fun launch(): ApplicationFilesActivity {
        lateinit var screen: ApplicationFilesActivity
        // Dirs takes an array of folders under the storage root; with only Download given,
        // Pictures/e.jpg must stay out of every tab.
        ActivityScenario.launch<ApplicationFilesActivity>(Intent(ApplicationProvider.getApplicationContext(), ApplicationFilesActivity::class.java)
            .putExtra("title", "下载").putExtra("Dirs", arrayOf("Download"))).onActivity { screen = it }
        return screen
    }

    /**
     * binding is cast to reach the tab layout and view pager of this layout.
     */
    private val ApplicationFilesActivity.pages get() = binding as ActivityFileListBinding
    private fun View.checkBox() = findViewById<CheckBox>(R.id.check_box)!!

    @Test
    fun sixTabsOverTheFolderAndAnImageOpensThePreview() {
        // Download holds a.jpg at 100, b.mp3 at 200, c.png at 300 and d.pdf at 400; e.jpg at 500
        // lies outside it.
        putFile("Download/a.jpg", 100); putFile("Download/b.mp3", 200); putFile("Download/c.png", 300)
        putFile("Download/d.pdf", 400); putFile("Pictures/e.jpg", 500)
        val screen = launch()
        assertEquals(listOf("全部", "图片", "视频", "音频", "文档", "其他"),
            (0 until 6).map { screen.pages.tabLayout.getTabAt(it)!!.text.toString() })
        // Tab 0 lists all four Download files.
        rule.rows(screen, 0, 4)
        screen.pages.viewPager.currentItem = 1
        // The image tab holds c.png then a.jpg, newest first, so child 1 is a.jpg.
        val images = rule.rows(screen, 1, 2)
        images.getChildAt(1).performClick()
        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The preview receives the whole image tab, with the tapped file as its current item.
        assertEquals(listOf("c.png", "a.jpg"), ImagePreviewActivity.previewItems.map { (it as FileItem).name })
        assertEquals("a.jpg", ImagePreviewActivity.currentItem!!.name)
        screen.pages.viewPager.currentItem = 3
        // Tab 3 holds b.mp3 alone; tapping it starts an ACTION_VIEW intent rather than the
        // preview.
        rule.rows(screen, 3, 1).getChildAt(0).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun aLongPressSelectsTheCountShowsAndDeleteRefreshesTheTab() {
        // Newest first the rows are c.zip, b.txt, a.pdf, so row 2 is a.pdf and row 1 is b.txt.
        val a = putFile("Download/a.pdf", 100); val b = putFile("Download/b.txt", 200); putFile("Download/c.zip", 300)
        val screen = launch()
        var rows = rule.rows(screen, 0, 3)
        rows.getChildAt(2).performLongClick()
        // The check box of a row that was not pressed becoming visible shows edit mode reached
        // every row.
        rule.idleUntil { rows.getChildAt(0).checkBox().visibility == View.VISIBLE }
        rows.getChildAt(1).performClick()
        rule.idleUntil { screen.topBinding.textSelectedCount.text.toString() == "已选择2项" }
        // b.txt and a.pdf are checked; c.zip in row 0 stays unchecked.
        assertTrue(rows.getChildAt(1).checkBox().isChecked && rows.getChildAt(2).checkBox().isChecked)
        assertFalse(rows.getChildAt(0).checkBox().isChecked)
        screen.bottomBinding.btnDelete.performClick()
        // After delete the tab reloads with c.zip alone.
        rows = rule.rows(screen, 0, 1)
        assertFalse(a.exists() || b.exists())
        assertEquals(View.GONE, rows.getChildAt(0).checkBox().visibility)
        // Deleting ends edit mode: check boxes and the bottom bar are hidden again.
        assertEquals(View.GONE, screen.bottomBinding.root.visibility)
    }
}
