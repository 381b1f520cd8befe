/*
 * Exercises the storage explorer activity through ActivityScenario over files written under the
 * Robolectric storage root. The tests cover listing a folder, entering folders and climbing back
 * by breadcrumb, opening a file, image thumbnails and the refusal shown without all-files access.
 * They also cover long-press selection with delete, the detail sheet, and choose mode returning
 * the folder on show. Each test sets access, writes files, launches the activity and waits with
 * until for the expected titles before acting, since the list loads asynchronously. The top-level
 * helpers at the end are reused: ExplorerMainActivityTest imports laidOutRows and putFile.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class StorageExplorerActivityTest {
    @get:Rule val rule = DataLayerRule()
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * The name is written as content, so a file's size equals its name's length: notes.txt is 9
     * bytes and a.txt is 5.
     */
    private fun put(name: String) = File(root, name).apply { parentFile!!.mkdirs(); writeText(name) }

    private fun StorageExplorerActivity.rows(): List<View> {
        val list = screen.recyclerView
        // Exact 1080×1920 specs make the list lay out real rows. Only rows that fit that height
        // become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * first throws NoSuchElementException if no laid-out row has that title.
     */
    private fun StorageExplorerActivity.row(title: String) = rows().first { it.text(R.id.title) == title }
    private fun StorageExplorerActivity.titles() = rows().map { it.text(R.id.title) }
    private fun StorageExplorerActivity.crumbs() =
        (0 until screen.layoutBreadcrumb.childCount).map { screen.layoutBreadcrumb.getChildAt(it) as TextView }

    private fun <A : Activity> ActivityScenario<A>.until(check: (A) -> Boolean) =
        rule.idleUntil { var ok = false; onActivity { ok = check(it) }; ok }

    private fun intent(chooseMode: Int? = null) =
        Intent(ApplicationProvider.getApplicationContext(), StorageExplorerActivity::class.java)
            .apply { chooseMode?.let { putExtra("ChooseMode", it) } }

    @Test
    fun listsAFolderEntersFoldersAndTheBreadcrumbGoesBackUp() {
        allowStorageAccess(true)
        put("DCIM/a.jpg"); put("DCIM/Camera/b.jpg"); put("Download/c.txt"); put("notes.txt")
        val scenario = ActivityScenario.launch<StorageExplorerActivity>(intent())
        scenario.until { it.titles() == listOf("DCIM", "Download", "notes.txt") }
        scenario.onActivity { activity ->
            // Folders show their entry count and what they hold, files their size.
            assertEquals("2项", activity.row("DCIM").text(R.id.text_size))
            assertEquals("相机照片", activity.row("DCIM").text(R.id.text_subtitle))
            assertEquals("9 B", activity.row("notes.txt").text(R.id.text_size))
            assertEquals(View.GONE, activity.row("notes.txt").findViewById<View>(R.id.text_subtitle)!!.visibility)
            activity.row("DCIM").performClick()
        }
        scenario.until { it.titles() == listOf("Camera", "a.jpg") }
        scenario.onActivity { it.row("Camera").performClick() }
        scenario.until { it.titles() == listOf("b.jpg") }
        scenario.onActivity { activity ->
            assertEquals(listOf("内部存储  >  ", "DCIM  >  ", "Camera"), activity.crumbs().map { it.text.toString() })
            activity.crumbs()[1].performClick()
        }
        scenario.until { it.titles() == listOf("Camera", "a.jpg") }
        scenario.onActivity { it.crumbs()[0].performClick() }
        scenario.until { it.titles() == listOf("DCIM", "Download", "notes.txt") }
        scenario.onActivity { activity ->
            // A file opens with its app.
            activity.row("notes.txt").performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The view intent's data path ends with the file's name in the root folder.
            assertTrue(opened.data!!.path!!.endsWith("/notes.txt"))
        }
    }

    private fun StorageExplorerActivity.thumbnail(title: String) =
        (row(title).findViewById<ImageView>(R.id.cover)!!.drawable as? BitmapDrawable)?.bitmap

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the phone draws
    fun aFolderOfImagesShowsTheirThumbnails() {
        allowStorageAccess(true)
        // put first writes the name as text, and ImageIO then overwrites the file with a 64×48 RGB
        // PNG.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", put("DCIM/a.png"))
        val scenario = ActivityScenario.launch<StorageExplorerActivity>(intent())
        scenario.until { it.titles() == listOf("DCIM") }
        scenario.onActivity { it.row("DCIM").performClick() }
        scenario.until { it.titles() == listOf("a.png") && it.thumbnail("a.png") != null }
        // A quarter of the image's width.
        scenario.onActivity { assertEquals(16, it.thumbnail("a.png")!!.width) }
    }

    @Test
    fun withoutStorageAccessItSaysSo() {
        allowStorageAccess(false)
        val scenario = ActivityScenario.launch<StorageExplorerActivity>(intent())
        // With the app op ignored, the activity shows its empty view and a toast.
        scenario.until { it.screen.textEmpty.visibility == View.VISIBLE }
        assertEquals("需要开启管理所有文件权限，才能更好的使用文件管理", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLongPressSelectsAndDeleteRemovesFromDisk() {
        allowStorageAccess(true)
        val a = put("a.txt"); val b = put("b.txt"); val dir = File(root, "Old").apply { mkdirs() }
        val scenario = ActivityScenario.launch<StorageExplorerActivity>(intent())
        scenario.until { it.titles() == listOf("Old", "a.txt", "b.txt") }
        // A long press enters selection mode with a.txt selected, which shows the bottom bar and a
        // checkbox on each row.
        scenario.onActivity { it.row("a.txt").performLongClick() }
        scenario.until { it.bottomBinding.root.visibility == View.VISIBLE }
        scenario.onActivity { activity ->
            val box = activity.row("Old").findViewById<android.widget.CheckBox>(R.id.checkbox)!!
            assertEquals(View.VISIBLE, box.visibility)
            // In selection mode a tap checks the row: a folder goes along.
            activity.row("Old").performClick()
            assertTrue(box.isChecked)
            // Delete removes both checked entries from disk, the Old folder included, and leaves
            // b.txt.
            activity.bottomBinding.btnDelete.performClick()
        }
        scenario.until { it.titles() == listOf("b.txt") }
        assertFalse(a.exists()); assertFalse(dir.exists()); assertTrue(b.exists())
        scenario.onActivity { activity ->
            assertEquals(View.GONE, activity.bottomBinding.root.visibility)
            assertEquals(View.GONE, activity.row("b.txt").findViewById<View>(R.id.checkbox)!!.visibility)
        }
    }

    @Test
    fun moreShowsTheDetailOfOneSelectedFile() {
        allowStorageAccess(true)
        val a = put("a.txt"); put("b.txt")
        val scenario = ActivityScenario.launch<StorageExplorerActivity>(intent())
        scenario.until { it.titles() == listOf("a.txt", "b.txt") }
        scenario.onActivity { it.row("a.txt").performLongClick() }
        scenario.until { it.bottomBinding.root.visibility == View.VISIBLE }
        scenario.onActivity { activity ->
            activity.bottomBinding.btnMore.performClick()
            val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            // The sheet shows the name, absolute path and size of the one selected file, and a.txt
            // holds 5 bytes.
            assertEquals("名称：a.txt", sheet.findViewById<TextView>(R.id.text_name)!!.text.toString())
            assertEquals("位置：" + a.path, sheet.findViewById<TextView>(R.id.text_path)!!.text.toString())
            assertEquals("大小：5 B", sheet.findViewById<TextView>(R.id.text_size)!!.text.toString())
            // Tapping b.txt in selection mode adds it to the selection, so More with two files
            // selected only shows a toast.
            activity.row("b.txt").performClick()
            activity.bottomBinding.btnMore.performClick()
            assertEquals("请选择一个文件", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun inChooseModeItAnswersTheFolderOnShow() {
        allowStorageAccess(true)
        put("Download/c.txt")
        // launchActivityForResult is needed so scenario.result holds what the activity finishes
        // with.
        val scenario = ActivityScenario.launchActivityForResult<StorageExplorerActivity>(intent(chooseMode = 2))
        scenario.until { it.titles() == listOf("Download") }
        scenario.onActivity { activity ->
            assertEquals(View.VISIBLE, activity.screen.btnChoose.visibility)
            // Choosing a folder selects nothing.
            activity.row("Download").performLongClick()
            // In choose mode a long press on a folder leaves the bottom bar hidden.
            assertEquals(View.GONE, activity.bottomBinding.root.visibility)
            activity.row("Download").performClick()
        }
        scenario.until { it.titles() == listOf("c.txt") }
        scenario.onActivity { it.screen.btnChoose.performClick() }
        // Choose finishes with RESULT_OK and the folder then shown, Download rather than the root,
        // and echoes the ChooseMode it was launched with.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(File(root, "Download").path, scenario.result.resultData.getStringExtra("path"))
        assertEquals(2, scenario.result.resultData.getIntExtra("ChooseMode", -1))
    }
}

/** Grants or refuses this app all-files access (the MANAGE_EXTERNAL_STORAGE app op). */
internal fun allowStorageAccess(allowed: Boolean) {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    // The mode is set for this app's own uid and package, and MODE_IGNORED stands for refusal.
    context.getSystemService(android.app.AppOpsManager::class.java)!!.setMode(
        android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName,
        if (allowed) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_IGNORED
    )
}

/** Writes the file [name] (its name as content) under the storage root, modified [seconds] after the epoch. */
internal fun putFile(name: String, seconds: Long): File = File(Environment.getExternalStorageDirectory(), name).apply {
    // setLastModified takes milliseconds, hence seconds * 1000.
    parentFile!!.mkdirs(); writeText(name); setLastModified(seconds * 1000)
}

/** The rows of the list, laid out [height] pixels high. */
internal fun androidx.recyclerview.widget.RecyclerView.laidOutRows(height: Int = 1920): List<View> {
    // Rows outside the given height get no view, so callers with long lists pass a larger height.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, height)
    return (0 until childCount).map { getChildAt(it) }
}
