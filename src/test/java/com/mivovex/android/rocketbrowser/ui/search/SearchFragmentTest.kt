/*
 * Drives the search page inside the real browser activity under Robolectric, with a data layer
 * that has a backend. open() builds the activity, taps a search entry and takes the SearchFragment
 * from the full-screen container, and settle() then idles the main looper and lays the page out.
 * Each test acts on the page's views and reads the outcome from one of three places: the intent
 * the activity last started (searched()), the search repository's stored history, or the tab's web
 * view. Rows arrive asynchronously from storage and the backend, so views are found by the text
 * they show and rowShowing() polls until a row is bound.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.di.DataLayerRule
import app.search.SearchRepository
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)
    private lateinit var activity: BrowserActivity
    private lateinit var page: SearchFragment
    /**
     * This is a getter, so each read takes a fresh first value of the repository's history flow
     * through awaitWithMainLooper and keeps only the keywords. Tests poll it with idleUntil
     * because a write may not be visible yet.
     */
    private val history get() = data.awaitWithMainLooper { data.koin.get<SearchRepository>().history().first() }.map { it.keywords }

    /**
     * Kept so that tests can feed the activity the intent the page started, as a new intent.
     */
    private lateinit var controller: ActivityController<BrowserActivity>

    /** The browser opens on [intent] (its home page without one); the home page's search box, or on a page its address bar, opens the search page. */
    private fun open(intent: Intent? = null) {
        // setup() drives the activity through create, start, resume and visible, so a current tab
        // exists before it is read.
        controller = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        activity = controller.get()
        val tab = activity.currentTab()!!
        (if (intent == null) tab.binding.homeSearch else tab.binding.address).performClick()
        // Idling runs the work that the click posted. Without it the container would still be
        // empty and the cast below would throw on null.
        shadowOf(Looper.getMainLooper()).idle()
        page = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as SearchFragment
        settle()
    }

    /**
     * Runs forty rounds, each one idling, measuring and laying the page out at 1080×1920, then
     * sleeping 10 ms (about 400 ms in all). This gives background work time to post results and
     * makes the RecyclerViews bind rows that can then be searched. A page with no view yet is only
     * idled.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        page.view?.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
        Thread.sleep(10)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** The views under [root] that show [text]. */
    private fun find(root: View, text: String): View? = when {
        // Searches depth first. A TextView matches only on its exact text, and a group returns the
        // first matching subtree in child order, so of two views with the same text the earlier
        // one wins.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun rowShowing(text: String): View {
        // Settles on each try until the row is bound; the lookup is repeated afterwards because
        // the poll's lambda cannot hand the view out.
        data.idleUntil { settle(); find(page.binding.recyclerView, text) != null }
        return find(page.binding.recyclerView, text)!!
    }

    /** The search the page asked the browser for last, if any. */
    private fun searched(): String? = shadowOf(activity).nextStartedActivity?.let {
        // Every started intent must carry the RBSearch action aimed back at BrowserActivity.
        // nextStartedActivity also removes the intent from Robolectric's queue, so each search is
        // reported once and null comes back once none is left.
        assertEquals("RBSearch", it.action)
        assertEquals(BrowserActivity::class.java.name, it.component!!.className)
        it.getStringExtra("query")
    }

    @Test
    fun aSubmittedSearchIsRecordedAndSentToTheBrowserABlankOneOnlyClearsTheField() {
        open()
        page.binding.editSearch.setText("kotlin")
        page.binding.btnSearch.performClick()
        assertEquals("kotlin", searched())
        // The history write lands asynchronously, so the test waits for it before asserting.
        data.idleUntil { history == listOf("kotlin") }
        assertEquals(listOf("kotlin"), history)

        page.binding.editSearch.setText("room")
        // The keyboard's search action submits just as the button does.
        page.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("room", searched())

        // For whitespace only, the field is emptied and no intent is started, which searched()
        // returning null confirms.
        page.binding.editSearch.setText("   ")
        page.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("", page.binding.editSearch.text.toString())
        assertNull(searched())
    }

    @Test
    fun historyChipsSearchToggleAndAreDeletedOneOrAllInEditMode() {
        // Enough searches that the chips run over two lines, so the toggle shows.
        val older = (1..6).map { "an older and rather long search number $it" }
        // Records six older searches and kotlin with 5 ms gaps so their times differ, then room
        // last. Newest first, history reads room, kotlin, then the older ones from 6 down to 1.
        data.awaitWithMainLooper {
            val repository = data.koin.get<SearchRepository>()
            (older + "kotlin").forEach { repository.record(it); Thread.sleep(5) }
            repository.record("room")
        }
        open()
        (rowShowing("room").parent as View).performClick()
        assertEquals("room", searched())

        // Child 0 of the page list is the history section; its inner RecyclerView holds the chips
        // and is laid out by FlexBoxMaxLinesLayout.
        val section = page.binding.recyclerView.getChildAt(0)
        val chips = section.findViewById<RecyclerView>(R.id.recycler_view)!!
        val lines = chips.layoutManager as FlexBoxMaxLinesLayout
        // Folded, the chips are limited to 2 lines; one toggle tap raises the limit to 20 and a
        // second tap returns it to 2.
        assertEquals(2, lines.getMaxVisibleLines())
        section.findViewById<View>(R.id.btn_toggle)!!.performClick()
        assertEquals(20, lines.getMaxVisibleLines())
        section.findViewById<View>(R.id.btn_toggle)!!.performClick()
        assertEquals(2, lines.getMaxVisibleLines())

        // The delete icon enters edit mode: a snackbar appears whose action reads 退出编辑, and each
        // chip shows a close button.
        section.findViewById<View>(R.id.iv_delete)!!.performClick()
        settle()
        assertTrue(page.snackbar!!.isShown)
        assertEquals("退出编辑", page.snackbar!!.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.text.toString())
        val room = rowShowing("room").parent as View
        assertTrue(room.findViewById<View>(R.id.btn_close)!!.isShown)
        // 全部删除 takes the delete button's place; the toggle stays beside it.
        val editing = page.binding.recyclerView.getChildAt(0)
        val toggle = editing.findViewById<View>(R.id.btn_toggle)!!
        val deleteAll = editing.findViewById<View>(R.id.btn_delete_all)!!
        assertTrue(toggle.isShown && deleteAll.isShown)
        // toggle.right <= deleteAll.left means the toggle lies to the left of the delete-all
        // button without overlapping it.
        assertTrue(toggle.right <= deleteAll.left)
        // In edit mode a tap on a chip searches nothing.
        room.performClick()
        assertNull(searched())
        // Closing room's chip deletes only that entry, so history reads kotlin followed by the six
        // older searches, newest first.
        room.findViewById<View>(R.id.btn_close)!!.performClick()
        data.idleUntil { history == listOf("kotlin") + older.reversed() }
        assertEquals(listOf("kotlin") + older.reversed(), history)

        // Settles so that the section reflects the deletion before its delete-all button is looked
        // up.
        settle()
        page.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.btn_delete_all)!!.performClick()
        data.idleUntil { history.isEmpty() }
        assertEquals(emptyList<String>(), history)
    }

    @Test
    fun aWebUrlOnTheClipboardIsOfferedFromHomeAndATapOpensItAndClearsTheClipboard() {
        // The clipboard comes from the rule's context, so the page reads the same clip that is set
        // here.
        val clipboard = data.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.com/page"))
        open()
        // The pause and resume pair runs the page's resume path again with the clip in place
        // before the suggestion row is awaited.
        page.onPause(); page.onResume()
        rowShowing("https://example.com/page").let { it.parent as View }.performClick()
        assertEquals("https://example.com/page", searched())
        // The tap must also remove the primary clip, not only start the search.
        assertFalse(clipboard.hasPrimaryClip())
    }

    @Test
    fun recommendationsFromTheServerSearchOnATapAndFoldAway() {
        open()
        // Column 2 of each backend recommend row holds the keywords that the row shows and
        // searches.
        val first = data.backend.rows("recommend")[0][2]
        val row = rowShowing(first)
        (row.parent as View).performClick()
        assertEquals(first, searched())

        // The text view's parent is the item view and its parent is the recommendation list; the
        // list's own parent holds that section's toggle.
        val list = row.parent.parent as RecyclerView
        (list.parent as ViewGroup).findViewById<View>(R.id.btn_toggle)!!.performClick()
        settle()
        // After the toggle the recommendation list is no longer shown.
        assertFalse(list.isShown)
    }

    @Test
    fun theEngineSheetListsTheSixEnginesAndAPickIsStoredAndShown() {
        open()
        // The engine icon opens a dialog. Its decor view is measured and laid out by hand on each
        // try so that the engine names get bound and find() can reach them.
        page.binding.imageSearchEngine.performClick()
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val decor = sheet.window!!.decorView
        data.idleUntil {
            shadowOf(Looper.getMainLooper()).idle()
            decor.measure(exactly(1080), exactly(1920)); decor.layout(0, 0, 1080, 1920)
            find(decor, "谷歌") != null
        }
        // Each of the six names must be present somewhere in the sheet; find() does not check
        // their order.
        val names = listOf("百度", "360搜索", "无追搜索", "必应", "夸克", "谷歌")
        names.forEach { assertTrue(it, find(decor, it) != null) }

        (find(decor, "必应")!!.parent as View).performClick()
        val viewModel = page.searchViewModel
        // Tapping the item named 必应 must store engine id 4; first { it == 4 } waits until the flow
        // reaches that value.
        assertEquals(4, data.awaitWithMainLooper { viewModel.searchEngineId.first { it == 4 } })
        settle()
        // Exactly one engine, id 4, is marked selected.
        assertEquals(listOf(4), data.awaitWithMainLooper { viewModel.loadSearchEngines() }.filter { it.selected }.map { it.id })
        // The search box icon must come from the same drawable resource as that engine's icon.
        assertEquals(
            shadowOf(data.context.getDrawable(R.drawable.icon_engine_bing)).createdFromResId,
            shadowOf(page.binding.imageSearchEngine.drawable).createdFromResId,
        )

        // the words go to the engine chosen, in this browser, and the search page closes
        page.binding.editSearch.setText("tea")
        page.binding.btnSearch.performClick()
        // Feeds the page's search intent back through newIntent. Afterwards the search page must
        // be gone and the current tab's web view must have loaded the engine's search URL with tea
        // as the query.
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container))
        assertEquals("https://cn.bing.com/search?q=tea", shadowOf(activity.currentTab()!!.webView!!).lastLoadedUrl)
    }

    @Test
    fun onAPageTheAddressBarShowsItsUrlAndOpensTheSearchPageWithItAndTheSearchLoadsInTheSameBrowser() {
        // Opening with a view intent loads that page first, so open() taps the address bar rather
        // than the home search box.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a")))
        val tab = activity.currentTab()!!
        assertEquals("https://example.org/a", tab.binding.address.text.toString())
        // The search field is prefilled with the page URL, and a row showing the URL is offered as
        // well.
        assertEquals("https://example.org/a", page.binding.editSearch.text.toString())
        rowShowing("https://example.org/a")
        // The browser activity must be declared single task, which matches the newIntent delivery
        // simulated below.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.packageManager.getActivityInfo(activity.componentName, 0).launchMode)

        page.binding.editSearch.setText("example.com/b")
        page.binding.btnSearch.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        // The default passed is true, so reading false shows that the extra was explicitly set to
        // false.
        assertFalse(sent.getBooleanExtra("RBClearHistory", true))
        controller.newIntent(sent)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container))
        // There is still only one tab. The typed address loads in the tab that was already open,
        // and the https scheme is added to it.
        assertEquals(1, activity.tabViewModel.tabs.size)
        assertEquals("https://example.com/b", shadowOf(tab.webView!!).lastLoadedUrl)
    }
}
