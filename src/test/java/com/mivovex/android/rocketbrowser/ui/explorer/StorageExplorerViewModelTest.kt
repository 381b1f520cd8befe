/*
 * Checks the storage explorer view model on real files. fileStateFlow lists the folder on top of
 * the paths stack, addSelectedPath pushes a folder onto it, and reload rereads the disk. The flow
 * is collected in viewModelScope for the whole test, and shown waits through awaitWithMainLooper
 * for the first list that matches.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.di.DataLayerRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StorageItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageExplorerViewModelTest {
    @get:Rule val rule = DataLayerRule()

    private val root: File get() = Environment.getExternalStorageDirectory()

    private fun StorageExplorerViewModel.shown(expected: (List<StorageItem>) -> Boolean): List<StorageItem> =
        rule.awaitWithMainLooper {
            // The flow's values are cast, unchecked, to List<StorageItem> both for the match and
            // for the returned list.
            @Suppress("UNCHECKED_CAST")
            fileStateFlow.first { expected(it as List<StorageItem>) } as List<StorageItem>
        }

    @Test
    fun listsTheRootEntersAFolderAndReloads() {
        File(root, "Music").mkdirs()
        File(root, "Music/a.mp3").writeText("abc")
        File(root, "Music/.nomedia").writeText("")
        File(root, "b.txt").writeText("hello")
        File(root, ".hidden").mkdirs()
        val vm = StorageExplorerViewModel()
        vm.fileStateFlow.launchIn(vm.viewModelScope)

        // The root: folders first, with their visible entry count; files with their size.
        val top = vm.shown { it.isNotEmpty() }
        // .hidden is left out of the root listing, and the Music folder comes before the file.
        assertEquals(listOf("Music", "b.txt"), top.map { it.dirName })
        assertEquals(listOf(true, false), top.map { it.isDirectory })
        // Music counts 1 for a.mp3, since .nomedia is not counted.
        assertEquals(1, top[0].itemCount)
        // b.txt holds "hello", which is 5 bytes.
        assertEquals(5L, top[1].size)
        // modifiedTime is in seconds, so it lies between 1 and the current milliseconds divided by
        // 1000.
        assertTrue(top[1].modifiedTime in 1..System.currentTimeMillis() / 1000)

        vm.addSelectedPath(top[0].path)
        val inside = vm.shown { items -> items.map { it.dirName } == listOf("a.mp3") }
        assertEquals(File(root, "Music/a.mp3").absolutePath, inside[0].path)

        // c.ogg is written after Music was listed, and it shows only once reload rereads the
        // folder.
        File(root, "Music/c.ogg").writeText("c")
        vm.reload()
        vm.shown { items -> items.map { it.dirName } == listOf("a.mp3", "c.ogg") }

        // The same path added twice stays twice on the stack.
        vm.addSelectedPath(top[0].path)
        assertEquals(listOf(top[0].path, top[0].path), vm.paths.value)
    }
}
