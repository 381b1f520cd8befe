/*
 * Tests DocumentFilesActivity through its PDF page: listing newest first, opening a file,
 * long-press edit mode with delete, send and close, and copy or move into a folder chosen in
 * StorageExplorerActivity. Storage access is granted before each test. Rows are read from the PDF
 * DocumentFilesFragment's RecyclerView after a forced 1080 by 1920 measure and layout, and state
 * changes are awaited by until, which polls a check run through onActivity. For copy and move, the
 * folder browser is launched for result on its own and its answer is handed back with
 * receiveResult, with no back stack between the two screens.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.mivovex.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.mivovex.android.rocketbrowser.ui.explorer.allowStorageAccess
import files.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentFilesActivityTest {
    @get:Rule val rule = DataLayerRule()

    /**
     * Runs before every test so the screen can read storage.
     */
    @Before
    fun grantStorageAccess() = allowStorageAccess(true)
    /**
     * Read on each use, so it always matches the environment the rule sets up.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * Same contract as put in the view model test: parent folders made, content is the name, time
     * in seconds.
     */
    private fun put(name: String, seconds: Long) = File(root, name).apply {
        parentFile!!.mkdirs(); writeText(name); setLastModified(seconds * 1000)
    }

    private fun launch(): ActivityScenario<DocumentFilesActivity> =
        ActivityScenario.launch(DocumentFilesActivity::class.java)

    /** The rows of the page on show (the PDF page first), laid out. */
    private fun DocumentFilesActivity.rows(): List<View> {
        // first throws if no attached fragment has the PDF document type, so rows can only be
        // called once the pages exist.
        val list = supportFragmentManager.fragments.filterIsInstance<DocumentFilesFragment>()
            .first { it.documentType.name == "PDF" }.requireView() as RecyclerView
        // An exact measure and layout make the RecyclerView attach its rows; only rows that fit in
        // 1920 pixels are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.title() = findViewById<android.widget.TextView>(com.csyzmkj.csbrowser.R.id.title)!!.text.toString()
    private fun View.checkBox() = findViewById<android.widget.CheckBox>(com.csyzmkj.csbrowser.R.id.check_box)!!

    /**
     * onActivity runs check on the main thread and copies its answer out; rule.idleUntil repeats
     * this until it holds.
     */
    private fun ActivityScenario<DocumentFilesActivity>.until(check: (DocumentFilesActivity) -> Boolean) =
        rule.idleUntil { var ok = false; onActivity { ok = check(it) }; ok }

    @Test
    fun listsThePdfsNewestFirstAndATapOpensTheFileWithItsApp() {
        // a.pdf in Documents at 100 and b.pdf in Download at 200 are both listed; the docx and jpg
        // are not PDFs.
        put("Documents/a.pdf", 100); put("Download/b.pdf", 200); put("Documents/c.docx", 300); put("x.jpg", 400)
        val scenario = launch()
        scenario.until { it.rows().size == 2 }
        scenario.onActivity { activity ->
            assertEquals(listOf("b.pdf", "a.pdf"), activity.rows().map { it.title() })
            // Row 1 is a.pdf, the older of the two.
            activity.rows()[1].performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The view intent carries the PDF type and a content URI under FileItem.AUTHORITY
            // whose path ends in the file's place under the root.
            assertEquals("application/pdf", opened.type)
            assertEquals(FileItem.AUTHORITY, opened.data!!.authority)
            assertTrue(opened.data!!.path!!.endsWith("/Documents/a.pdf"))
        }
    }

    @Test
    fun aLongPressStartsEditModeAndDeleteRemovesTheSelectedFilesFromDisk() {
        // Newest first the rows are c, b, a; rows are found by title below, so the test does not
        // depend on that order.
        val a = put("Documents/a.pdf", 100); val b = put("Documents/b.pdf", 200); val c = put("Documents/c.pdf", 300)
        val scenario = launch()
        scenario.until { it.rows().size == 3 }
        scenario.onActivity { activity ->
            assertEquals(View.GONE, activity.bottomBinding.root.visibility)
            // A long press enters edit mode and selects the pressed row.
            activity.rows().first { it.title() == "a.pdf" }.performLongClick()
        }
        // Waits until the pressed row shows as checked, since edit mode appears after the press
        // returns.
        scenario.until { it.rows().first { row -> row.title() == "a.pdf" }.checkBox().isChecked }
        scenario.onActivity { activity ->
            assertEquals(View.VISIBLE, activity.bottomBinding.root.visibility)
            assertEquals(View.VISIBLE, activity.topBinding.root.visibility)
            // In edit mode a tap checks the row instead of opening it.
            activity.rows().first { it.title() == "b.pdf" }.performClick()
            // Compared by path as a set, so selection order does not matter; c.pdf is not
            // selected.
            assertEquals(setOf(a.path, b.path), activity.getEditModeViewModel().selectedItems.map { (it as FileItem).path }.toSet())
            assertEquals("已选择2项", activity.topBinding.textSelectedCount.text.toString())
            // Delete removes a and b from disk and the page then reloads.
            activity.bottomBinding.btnDelete.performClick()
        }
        // Waits for the reload to leave a single row.
        scenario.until { it.rows().size == 1 }
        scenario.onActivity { activity ->
            assertFalse(a.exists()); assertFalse(b.exists()); assertTrue(c.exists())
            assertEquals(listOf("c.pdf"), activity.rows().map { it.title() })
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, activity.bottomBinding.root.visibility)
            // Edit mode is over, so the remaining row hides its check box.
            assertEquals(View.GONE, activity.rows().single().checkBox().visibility)
        }
    }

    @Test
    fun sendSharesTheSelectionAndCloseClearsIt() {
        put("Documents/a.pdf", 100); put("Documents/b.pdf", 200)
        val scenario = launch()
        scenario.until { it.rows().size == 2 }
        // b.pdf is the only selected file.
        scenario.onActivity { it.rows().first { row -> row.title() == "b.pdf" }.performLongClick() }
        scenario.until { it.bottomBinding.root.visibility == View.VISIBLE }
        scenario.onActivity { activity ->
            activity.bottomBinding.btnSend.performClick()
            // The started activity wraps the send intent in EXTRA_INTENT, which is read here.
            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
            assertEquals("application/pdf", send.type)
            // One stream URI, because only b.pdf was selected.
            assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.size)
            // Close leaves edit mode and clears the selection.
            activity.topBinding.btnEditModeClose.performClick()
        }
        scenario.until { it.bottomBinding.root.visibility == View.GONE }
        scenario.onActivity { activity ->
            assertTrue(activity.rows().all { it.checkBox().visibility == View.GONE && !it.checkBox().isChecked })
            // Cleared for real: a send now shares nothing.
            activity.bottomBinding.btnSend.performClick()
            // nextStartedActivity is null when nothing was started since the last read, so the
            // second send started nothing.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        }
    }

    /**
     * Presses [button] on the document screen, runs the folder browser it starts (into [folder],
     * then its choose button) and hands the browser's answer back to the document screen.
     */
    private fun pickWithTheFolderBrowser(scenario: ActivityScenario<DocumentFilesActivity>, button: (DocumentFilesActivity) -> View, folder: String) {
        lateinit var pick: Intent
        // The pressed button starts the browser for result; its intent is kept so the answer can
        // be routed back to the same request.
        scenario.onActivity { button(it).performClick(); pick = shadowOf(it).nextStartedActivityForResult.intent }
        assertEquals(StorageExplorerActivity::class.java.name, pick.component!!.className)
        // Launched for result so browser.result can hold what the browser returns.
        val browser = ActivityScenario.launchActivityForResult<StorageExplorerActivity>(pick)
        // Waits until the browser's list has rows to tap.
        rule.idleUntil { var shown = false; browser.onActivity { shown = it.screen.recyclerView.childCount > 0 }; shown }
        browser.onActivity { activity ->
            val list = activity.screen.recyclerView
            // Same forced measure and layout as rows, so the folder row exists as a child.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.title() == folder }.performClick()
        }
        // Waits until the browser has entered the tapped folder before choosing it.
        rule.idleUntil { var inside = false; browser.onActivity { inside = it.currentDir.name == folder }; inside }
        browser.onActivity { it.screen.btnChoose.performClick() }
        // ActivityScenario.result waits for the browser to finish, which the choose button is
        // expected to cause.
        val answer = browser.result
        // Delivers the browser's code and data to the document screen as the result of pick.
        scenario.onActivity { shadowOf(it).receiveResult(pick, answer.resultCode, answer.resultData) }
    }

    @Test
    fun copyAndMoveGoToTheFolderThatTheFolderBrowserPicks() {
        val a = put("Documents/a.pdf", 100); val b = put("Documents/b.pdf", 200)
        // Backup must exist on disk to be listed by the browser.
        val target = File(root, "Backup").apply { mkdirs() }
        val scenario = launch()
        scenario.until { it.rows().size == 2 }
        scenario.onActivity { it.rows().first { row -> row.title() == "a.pdf" }.performLongClick() }
        scenario.until { it.bottomBinding.root.visibility == View.VISIBLE }
        pickWithTheFolderBrowser(scenario, { it.bottomBinding.btnCopy }, "Backup")
        // Copy keeps a.pdf in place; the wait also covers edit mode ending.
        scenario.until { File(target, "a.pdf").exists() && it.bottomBinding.root.visibility == View.GONE }
        assertTrue(a.exists())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        scenario.onActivity { it.rows().first { row -> row.title() == "b.pdf" }.performLongClick() }
        scenario.until { it.bottomBinding.root.visibility == View.VISIBLE }
        pickWithTheFolderBrowser(scenario, { it.bottomBinding.btnMove }, "Backup")
        // Move leaves b.pdf only in Backup and ends edit mode.
        scenario.until { File(target, "b.pdf").exists() && !b.exists() && it.bottomBinding.root.visibility == View.GONE }
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast())
    }
}
