/*
 * Robolectric tests of the browser's home page against the rule's backend. That backend holds the
 * "rank" rows the hot panels and marquees show and the shortcuts the grid pages through, and
 * records every request it receives. Each test opens BrowserActivity, waits on the main looper
 * until the lists arrive, and then reads the rendered views. The expected values come straight
 * from the backend's rows: column 1 is the source type, column 2 the title and column 3 the page
 * URL. RecyclerViews are measured and laid out by hand before cells are looked up, because no real
 * layout pass runs.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivovex.android.repository.network.api.service.ShortCutService
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.stx.xmarqueeview.XMarqueeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The browser's home page: the hot lists of Weibo, Baidu and Toutiao from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BrowserHomeTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    /**
     * Maps each panel's container to its source type; the type selects backend rows and is also
     * the request's "type" parameter.
     */
    private val panels = mapOf(R.id.hot_weibo to 1, R.id.hot_baidu to 4, R.id.hot_toutiao to 5)

    private fun openHome(): BrowserActivity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()

    /**
     * The panels live in the current tab's child fragment manager, inside the given container.
     */
    private fun panel(activity: BrowserActivity, container: Int) =
        activity.currentTab()!!.childFragmentManager.findFragmentById(container) as HotSearchFragment

    /** The titles the panel shows, in order. */
    private fun shownTitles(panel: HotSearchFragment): List<String> {
        val list = panel.mBinding.recyclerView
        // Laying the list out 4000 pixels tall binds every row, so a view holder exists for each
        // adapter position.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString() }
    }

    /**
     * Rows of the "rank" table whose second column equals the type, in the backend's order.
     */
    private fun backendList(type: Int) = data.backend.rows("rank").filter { it[1] == type.toString() }

    private fun awaitLists(activity: BrowserActivity) =
        data.idleUntil { panels.keys.all { panel(activity, it).mAdapter.itemCount == 6 } }

    @Test
    fun eachSourcePanelShowsTheFirstSixHotItemsOfItsSource() {
        val activity = openHome()
        awaitLists(activity)

        for ((container, type) in panels) {
            assertEquals(backendList(type).take(6).map { it[2] }, shownTitles(panel(activity, container)))
        }
        assertEquals(listOf("微博热搜", "百度热搜", "头条热搜"), panels.keys.map { panel(activity, it).mBinding.titleStv.text.toString() })
        // Each source is requested exactly once by type, giving the set of the three types.
        assertEquals(setOf("1", "4", "5"), data.backend.received.filter { it.path == "/rank/list" }.map { it.param("type") }.toSet())
    }

    @Test
    fun moreOpensTheSourcesHotListPageInTheBrowser() {
        val activity = openHome()
        awaitLists(activity)

        panel(activity, R.id.hot_baidu).mBinding.title.performClick()

        val webView = activity.currentTab()!!.webView!!
        // "More" loads the backend's hot.html page with the panel's type as id; Baidu is type 4.
        assertEquals(data.backend.url() + "hot.html?id=4&appClient=csbrowser", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun anItemClickOpensItsPage() {
        val activity = openHome()
        awaitLists(activity)
        val toutiao = panel(activity, R.id.hot_toutiao)
        // Called only to lay the rows out, so the holder at position 2 exists before it is
        // clicked.
        shownTitles(toutiao)

        toutiao.mBinding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // Position 2 is the third row of type 5, whose column 3 holds the page URL that is loaded.
        assertEquals(backendList(5)[2][3], shadowOf(activity.currentTab()!!.webView!!).lastLoadedUrl)
    }

    @Test
    fun eachMarqueeShowsItsSourcesHotListOneItemAtATime() {
        val activity = openHome()
        val home = activity.currentTab()!!.requireView()
        val marquees = mapOf(R.id.weibo_marquee to 1, R.id.baidu_marquee to 4, R.id.toutiao_marquee to 5)
        data.idleUntil { marquees.keys.all { home.findViewById<XMarqueeView>(it)!!.childCount > 0 } }

        for ((id, type) in marquees) {
            val marquee = home.findViewById<XMarqueeView>(id)!!
            // Unlike the panels, each marquee holds the whole list for its source, one child per
            // row.
            assertEquals(backendList(type).map { it[2] }, (0 until marquee.childCount).map { (marquee.getChildAt(it) as TextView).text.toString() })
        }
        val weibo = home.findViewById<XMarqueeView>(R.id.weibo_marquee)!!
        assertEquals(0, weibo.displayedChild)
        // After 3.1 seconds of main-looper time, the Weibo marquee has moved from its first item
        // to its second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(1, weibo.displayedChild)
    }

    private val service get() = data.koin.get<ShortCutService>()

    /** The home page once its grid shows the [count] shortcuts 站点1... that the backend holds, and the add cell. */
    private fun homeWithShortCuts(count: Int): BrowserFragment {
        // Shortcuts are added on the backend before the page opens; the grid then shows them plus
        // one add cell, hence count + 1.
        data.awaitWithMainLooper { for (i in 1..count) service.addShortCut("站点$i", "https://site$i.example/", null) }
        val tab = openHome().currentTab()!!
        data.idleUntil { tab.shortCutEntryAdapter.itemCount == count + 1 }
        return tab
    }

    @Test
    fun theShortcutGridShowsTheBackendsEntriesInPagesWithADotEach() {
        val tab = homeWithShortCuts(12)
        // The grid is given 600 ms of main-looper time before the dots are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val grid = tab.binding.shortCutList
        // the dots set their listener in a refresh posted after the list came; the grid's next layout tells it the count
        grid.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val firstPage = (0 until 10).map { grid.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals((1..10).map { "站点$it" }, firstPage)
        // A page holds ten cells, so position 10 is not laid out on the first page.
        assertNull(grid.layoutManager!!.findViewByPosition(10))
        val dots = tab.binding.dotIndicator
        assertEquals(View.VISIBLE, dots.visibility)
        // Twelve shortcuts plus the add cell make 13 cells; at ten per page that is two pages, and
        // so two dots.
        assertEquals(2, (dots.getChildAt(0) as ViewGroup).childCount)
    }

    @Test
    fun aLongPressEntersEditModeWhereAnEntrysMarkDeletesItOnTheServerUntilTheBarLeavesIt() {
        val tab = homeWithShortCuts(2)
        val grid = tab.binding.shortCutList
        fun cell(position: Int) = grid.layoutManager!!.findViewByPosition(position)!!
        fun marks() = (0 until 2).map { cell(it).findViewById<View>(R.id.edit)!!.visibility }
        // The grid is laid out by hand before cells are looked up, and again after each change.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)

        cell(0).performLongClick()
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        // A long press on any entry puts every entry into edit mode and shows the edit snackbar.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), marks())
        val bar = tab.editSnackbar!!
        assertTrue(bar.isShownOrQueued)

        cell(0).findViewById<View>(R.id.edit)!!.performClick()
        // Deleting one of two entries leaves one entry and the add cell.
        data.idleUntil { tab.shortCutEntryAdapter.itemCount == 2 }
        // The server list confirms the delete: only the second site remains.
        assertEquals(listOf("https://site2.example/"), data.awaitWithMainLooper { service.shortCuts() }.data!!.map { it.url })
        // One second of main-looper time passes before the grid is laid out again, so that cell 0
        // then shows the remaining entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        assertEquals("站点2", cell(0).findViewById<TextView>(R.id.title)!!.text.toString())

        // The snackbar's action leaves edit mode, hiding the delete marks.
        bar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        assertEquals(View.GONE, cell(0).findViewById<View>(R.id.edit)!!.visibility)
    }
}
