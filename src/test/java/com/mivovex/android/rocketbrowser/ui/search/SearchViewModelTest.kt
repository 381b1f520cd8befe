/*
 * Tests SearchViewModel, taken from the rule's Koin container, against a data layer that has a
 * backend. It covers history recording and deletion, the engine list with its stored pick, and the
 * server's recommendations. Flows are read through awaitWithMainLooper, and history() waits for
 * the exact expected list, so each assertion runs only after the asynchronous write has become
 * visible.
 */
package com.mivovex.android.rocketbrowser.ui.search

import app.di.DataLayerRule
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    /**
     * Blocks until searchHistory emits a list whose keywords equal expected, then returns those
     * keywords. A mismatch keeps it waiting rather than failing at once.
     */
    private fun history(vm: SearchViewModel, expected: List<String>): List<String> =
        data.awaitWithMainLooper { vm.searchHistory.first { list -> list.map { it.keywords } == expected } }.map { it.keywords }

    @Test
    fun searchesAreKeptOnceNewestFirstAndDeletedOneOrAll() {
        val vm = data.koin.get<SearchViewModel>()
        vm.recordSearch("kotlin")
        history(vm, listOf("kotlin"))
        // The 5 ms gaps keep the record times distinct, so the newest-first order is well defined.
        Thread.sleep(5)
        vm.recordSearch("room")
        history(vm, listOf("room", "kotlin"))
        Thread.sleep(5)
        // A search made again moves to the front instead of standing twice.
        vm.recordSearch("kotlin")
        assertEquals(listOf("kotlin", "room"), history(vm, listOf("kotlin", "room")))

        // Deletion takes a stored entry, so the room entry is looked up by keyword in the current
        // history first.
        vm.deleteHistory(data.awaitWithMainLooper { vm.searchHistory.first() }.single { it.keywords == "room" })
        assertEquals(listOf("kotlin"), history(vm, listOf("kotlin")))
        vm.recordSearch("flow")
        history(vm, listOf("flow", "kotlin"))
        vm.removeAllSearchHistory()
        assertEquals(emptyList<String>(), history(vm, emptyList()))
    }

    @Test
    fun theSixEnginesWithBaiduCurrentUntilAnotherIsPicked() {
        val vm = data.koin.get<SearchViewModel>()
        val engines = data.awaitWithMainLooper { vm.loadSearchEngines() }
        assertEquals(listOf("百度", "360搜索", "无追搜索", "必应", "夸克", "谷歌"), engines.map { it.name })
        assertEquals(listOf(1), engines.filter { it.selected }.map { it.id })

        vm.selectSearchEngine(4)
        assertEquals(4, data.awaitWithMainLooper { vm.searchEngineId.first { it == 4 } })
        assertEquals(listOf(4), data.awaitWithMainLooper { vm.loadSearchEngines() }.filter { it.selected }.map { it.id })
    }

    @Test
    fun recommendationsComeFromTheServer() {
        val vm = data.koin.get<SearchViewModel>()
        // Column 2 of each backend recommend row is its keywords, and the view model must return
        // them in the same order.
        val expected = data.backend.rows("recommend").map { it[2] }
        assertEquals(expected, data.awaitWithMainLooper { vm.recommendations.first() }.map { it.keywords })
    }
}
