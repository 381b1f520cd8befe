/*
 * Tests the explorer's edit-mode view model against real files under the Robolectric storage root.
 * Selection behaves as a set, and sharing starts chooser intents from an activity. Copy, move and
 * delete jobs report a Boolean result and then call a completion lambda. The jobs hop to IO and
 * back, so each one is followed by awaitResult before the disk and the selection are checked.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import com.csyzmkj.csbrowser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import files.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditModeViewModelTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java)
        .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * The file's own name is written as its content, so a later read shows which source a copy or
     * move came from.
     */
    private fun put(name: String): FileItem = FileRepository.toItem(File(root, name).apply {
        parentFile!!.mkdirs(); writeText(name)
    })

    /** Runs the main looper until [done] reports, as the jobs hop to IO and back. */
    private fun awaitResult(done: List<Boolean>) {
        // On timeout the loop just stops, and the caller's assertEquals then fails on an empty
        // list instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (done.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
    }

    @Test
    fun selectsSharesAndClearsForReal() {
        val vm = EditModeViewModel()
        val a = put("a.jpg"); val b = put("b.png"); val c = put("c.txt")
        // Adding a twice still leaves one entry for it.
        vm.addToSelection(a); vm.addToSelection(b); vm.addToSelection(a)
        assertEquals(setOf(a, b), vm.selectedState.value)
        vm.shareSelection(activity)
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("*/*", send.type)
        val uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(setOf(a.uri, b.uri), uris.toSet())
        assertEquals("content://${FileItem.AUTHORITY}/root${a.path}", a.uri.toString())

        vm.removeFromSelection(b)
        vm.shareSelection(activity)
        // With only a.jpg left, the shared type narrows to image/jpeg.
        assertEquals("image/jpeg", shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)

        // Cleared means cleared: a share afterwards sends nothing.
        vm.addToSelection(c)
        vm.clearSelection()
        assertTrue(vm.selectedState.value.let { it as Set<*> }.isEmpty())
        vm.shareSelection(activity)
        // After the clear, no intent at all is started, so nextStartedActivity is null.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun copiesMovesAndDeletesOnDiskThenClearsTheSelection() {
        val vm = EditModeViewModel()
        val target = File(root, "Target").apply { mkdirs() }
        val a = put("Docs/a.txt"); val dir = File(root, "Docs/sub").apply { mkdirs() }
        File(dir, "inner.txt").writeText("inner")
        val sub = FileRepository.toItem(dir)

        val results = mutableListOf<Boolean>(); var completed = 0
        vm.addToSelection(a); vm.addToSelection(sub)
        // The first lambda receives the result as Any? and casts it to Boolean, and the trailing
        // lambda counts completions.
        vm.copyItems(activity, target, { ok: Any? -> results.add(ok as Boolean) }) { completed++ }
        awaitResult(results)
        assertEquals(listOf(true), results)
        // The folder is copied recursively, so Target/sub/inner.txt keeps its content. The source
        // stays in place and the selection is emptied.
        assertEquals("inner", File(target, "sub/inner.txt").readText())
        assertTrue(File(a.path).exists())
        assertTrue((vm.selectedState.value as Set<*>).isEmpty())

        // Copying again would overwrite: it fails and leaves the copy as it was.
        results.clear(); vm.addToSelection(a)
        vm.copyItems(activity, target, { ok: Any? -> results.add(ok as Boolean) }) { completed++ }
        awaitResult(results)
        // The failed copy still calls the completion lambda, which is why completed reaches 4
        // after four jobs.
        assertEquals(listOf(false), results)

        results.clear(); vm.addToSelection(a)
        val moveTarget = File(root, "Moved").apply { mkdirs() }
        vm.moveItems(activity, moveTarget, { ok: Any? -> results.add(ok as Boolean) }) { completed++ }
        awaitResult(results)
        assertEquals(listOf(true), results)
        assertFalse(File(a.path).exists())
        // The moved file still holds "Docs/a.txt", the name put wrote into it.
        assertEquals("Docs/a.txt", File(moveTarget, "a.txt").readText())

        results.clear(); vm.addToSelection(FileRepository.toItem(File(target, "sub")))
        vm.deleteItems(activity, { ok: Any? -> results.add(ok as Boolean) }) { completed++ }
        awaitResult(results)
        assertEquals(listOf(true), results)
        assertFalse(File(target, "sub").exists())
        assertEquals(4, completed)
    }
}
