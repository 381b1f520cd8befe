/*
 * Exercises the shortcut screen's ViewPager pages (history, favourites and several views of the
 * server's link categories) against a data layer with a backend and the Room cache. Tests seed or
 * await rows, tap an add control, and read the answer from the latest toast. They then check the
 * request the backend received and the state that is stored or shown. Layout is forced by hand in
 * the waits so that the nested RecyclerViews have children to read. After a link is added, a
 * second tap on its add control must send no further request.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.repository.db.CacheDatabase
import entity.Favorite
import entity.LinkInfo
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShortCutActivityTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)
    /**
     * This is a getter, so the database is looked up from Koin on every use.
     */
    private val db get() = data.koin.get<CacheDatabase>()

    /** Lets a click's work (if any) run: about half a second of main looper turns. */
    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** Clicks the add button of the list's first row and waits for the toast that answers. */
    private fun addFirst(list: RecyclerView): String = addAt(list.getChildAt(0).findViewById(R.id.add)!!)

    /** Clicks [add] and waits for the toast that answers. */
    private fun addAt(add: View): String {
        // Resetting first means the wait can only end on a toast raised by this click, not on one
        // left over from an earlier add.
        ShadowToast.reset()
        add.performClick()
        data.idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun historyAndFavouritesRowsBecomeShortcutsOnTheServerAndTheCountGrows() {
        // Seeds one history row and one favourite before launch, so pages 0 and 1 each hold
        // exactly one row.
        data.awaitWithMainLooper {
            db.historyDao().insert(LinkInfo(title = "Visited", url = "https://visited.example/"))
            db.favoriteDao().insert(Favorite(title = "Saved", url = "https://saved.example/"))
        }
        lateinit var screen: ShortCutActivity
        ActivityScenario.launch(ShortCutActivity::class.java).onActivity { screen = it }
        // The rule's rows helper is called with page 0 and count 1, and its list serves as the
        // history list.
        val history = data.rows(screen, 0, 1)
        assertEquals("Visited", history.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        // Page 0's fragment is found by the tag f0. Its addedCount also rises after the favourite
        // add on page 1, so this count is shared across pages.
        val viewModel = (screen.supportFragmentManager.findFragmentByTag("f0") as HistoryShortCutFragment).viewModel.value

        // The first add succeeds, counts 1 and sends the row's title and URL to /shortcut/add.
        assertEquals("添加成功", addFirst(history))
        assertEquals(1, viewModel.addedCount.value)
        val added = data.backend.received.single { it.path == "/shortcut/add" }
        assertEquals("Visited" to "https://visited.example/", added.param("title") to added.param("url"))

        // The server refuses a page it holds already.
        assertEquals("添加失败", addFirst(history))
        // After the refused add the count stays at 1.
        assertEquals(1, viewModel.addedCount.value)

        screen.binding.viewPager.setCurrentItem(1, false)
        val favourites = data.rows(screen, 1, 1)
        assertEquals("添加成功", addFirst(favourites))
        assertEquals(2, viewModel.addedCount.value)
        // last picks the favourite's request, the latest of the three sent to /shortcut/add.
        assertEquals("https://saved.example/", data.backend.received.last { it.path == "/shortcut/add" }.param("url"))

        screen.findViewById<View>(R.id.btn_close)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * Page [page] of the shortcut screen lists the link categories: its first row, showing the first
     * category, once its links came (Room gets the categories and their links in two writes).
     */
    private fun firstCategoryRow(page: Int): View {
        lateinit var screen: ShortCutActivity
        ActivityScenario.launch(ShortCutActivity::class.java).onActivity { screen = it }
        screen.binding.viewPager.setCurrentItem(page, false)
        // Waits until the list holds as many rows as the backend has linkCategory rows.
        val categories = data.rows(screen, page, data.backend.rows("linkCategory").size)
        lateinit var first: View
        // Forces layout on each try so the holder at position 0 gets bound, and captures that row
        // whenever it exists. The poll ends only once the row's inner link adapter has items.
        data.idleUntil {
            categories.layout(0, 0, 1080, 1920)
            categories.findViewHolderForAdapterPosition(0)?.itemView?.let { first = it }
            (categories.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        }
        // Column 2 of the first linkCategory row is the title that this row must show.
        assertEquals(data.backend.rows("linkCategory")[0][2], first.findViewById<TextView>(R.id.title)!!.text.toString())
        return first
    }

    @Test
    fun linkCategoriesComeFromTheServerAndAnAddedLinkShowsAsAdded() {
        // On page 2 the links start folded, and a tap on the category title shows the link list.
        val first = firstCategoryRow(2)
        val categories = first.parent as RecyclerView

        first.findViewById<View>(R.id.title)!!.performClick()
        val links = first.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(links.isShown)
        // measure(0, 0) passes UNSPECIFIED specs of size 0, then the list is laid out on each try
        // until it has children.
        data.idleUntil { links.measure(0, 0); links.layout(0, 0, 1080, 1920); links.childCount > 0 }
        ShadowToast.reset()
        links.getChildAt(0).findViewById<View>(R.id.add)!!.performClick()
        data.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // The request must carry id 101, the id of the first link in the first category.
        assertEquals("101", data.backend.received.single { it.path == "/shortcut/link/add" }.param("id"))

        // The first row and its first link are re-read on each try, because the added state
        // reaches the screen only after the cache is written and the list rebinds.
        data.idleUntil {
            categories.layout(0, 0, 1080, 1920)
            val shown = categories.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)!!
            shown.layout(0, 0, 1080, 1920)
            shown.childCount > 0 && shown.getChildAt(0).findViewById<TextView>(R.id.add)!!.text == "已添加"
        }
        // Room's stored link 101 in the first category must be flagged isAdded.
        val added = data.awaitWithMainLooper { db.shortcutDao().linkItems().first() }[0].shortCutList.single { it.id == 101 }
        assertTrue(added.isAdded)
    }

    @Test
    fun aCategoryTabShowsItsLinksAndAnAddedLinkShowsAsAdded() {
        lateinit var screen: ShortCutActivity
        ActivityScenario.launch(ShortCutActivity::class.java).onActivity { screen = it }
        // Page 3 holds one tab per category. Its fragment is tagged f3, and the wait ends once it
        // has a view and two tabs, matching this backend's two categories.
        screen.binding.viewPager.setCurrentItem(3, false)
        lateinit var all: LinkShortCutAllFragment
        data.idleUntil {
            val page = screen.supportFragmentManager.findFragmentByTag("f3") as LinkShortCutAllFragment?
            if (page != null) all = page
            page?.view != null && page.binding.tabLinkShortCutAll.tabCount == 2
        }
        val categories = data.backend.rows("linkCategory")
        val tabs = all.binding.tabLinkShortCutAll
        // The tab texts must equal column 2 of the category rows, in order.
        assertEquals(categories.map { it[2] }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        lateinit var grid: RecyclerView
        data.idleUntil {
            // Each category's child fragment is tagged f plus that category's column 1. Its grid
            // must show the two links whose column 2 matches, with titles from column 3.
            val page = all.childFragmentManager.findFragmentByTag("f" + categories[0][1]) as ItemLinkShortCutFragment?
            val list = page?.view?.findViewById<RecyclerView>(R.id.rcv_fragment_item_link_short_cut)
            list?.layout(0, 0, 1080, 1920)
            if (list != null) grid = list
            list != null && list.childCount == 2
        }
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(data.backend.rows("linkItem").filter { it[2] == categories[0][1] }.map { it[3] }, titles)

        assertEquals("添加成功", addFirst(grid))
        assertEquals("101", data.backend.received.single { it.path == "/shortcut/link/add" }.param("id"))
        data.idleUntil {
            grid.layout(0, 0, 1080, 1920)
            grid.getChildAt(0).findViewById<TextView>(R.id.add)!!.text == "已添加"
        }
        // An added link swallows the click: the server hears nothing more.
        grid.getChildAt(0).findViewById<View>(R.id.add)!!.performClick()
        // Settling gives any request time to go out before the count is checked.
        settle()
        assertEquals(1, data.backend.received.count { it.path == "/shortcut/link/add" })
    }

    @Test
    fun theAllLinksPageGridsEachCategoryAndMarksAnAddedLink() {
        // Page 4 shows each category's links in a grid with a dots indicator.
        val first = firstCategoryRow(4)
        // Two links fit on one page: no dots.
        assertEquals(View.GONE, first.findViewById<View>(R.id.dots_indicator)!!.visibility)
        val links = first.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Lays the grid out at 1080 by 400 on each try until both links are bound.
        data.idleUntil { links.layout(0, 0, 1080, 400); links.childCount == 2 }
        // Adds the second link, id 102; its add view then turns selected rather than changing
        // text.
        val add = links.getChildAt(1).findViewById<View>(R.id.add)!!
        assertEquals("添加成功", addAt(add))
        assertEquals("102", data.backend.received.single { it.path == "/shortcut/link/add" }.param("id"))
        data.idleUntil { links.layout(0, 0, 1080, 400); links.getChildAt(1).findViewById<View>(R.id.add)!!.isSelected }

        // A tap on the selected add view must send no second request.
        links.getChildAt(1).findViewById<View>(R.id.add)!!.performClick()
        settle()
        assertEquals(1, data.backend.received.count { it.path == "/shortcut/link/add" })
    }
}
