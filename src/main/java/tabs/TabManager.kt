package tabs

import androidx.fragment.app.FragmentActivity
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The tabs of a browser screen: each one a [BrowserFragment] in the fragment container, listed in
 * the tab view model; only the current one shows.
 */
class TabManager(private val activity: FragmentActivity, private val viewModel: () -> BrowserTabViewModel) {
    /** The tab that shows now; null while there is none. */
    val currentTab: TabItem? get() = viewModel().getCurrentTab()

    /**
     * Same value as the currentTab property, for callers that need a function.
     */
    fun currentTab(): TabItem? = currentTab

    /** The current tab, each time another one becomes current. */
    val activityStateFlow: Flow<TabItem?> get() = viewModel().currentIndexState.map { viewModel().getTab(it as Int) }

    /** Opens a new tab, made current, loading [url] unless it is empty (then it shows its home page). */
    fun newTab(url: String?): BrowserFragment {
        val tab = BrowserFragment()
        val tabs = viewModel().tabs
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Every existing tab is hidden first, so only the new fragment shows.
        tabs.forEach { transaction.hide(it as BrowserFragment) }
        // commitNow applies the add at once, before the tab joins the list and becomes current.
        transaction.add(R.id.fragment_container, tab).commitNow()
        tabs.add(tab)
        // The new tab was appended, so its index is size - 1.
        select(tabs.size - 1)
        // A null or empty url leaves the tab on its home page.
        if (!url.isNullOrEmpty()) tab.loadUrl(url, true)
        return tab
    }

    /** Makes [tab] the current tab. */
    fun switchTo(tab: TabItem) {
        val index = viewModel().tabs.indexOf(tab)
        // A tab not in the list is ignored.
        if (index < 0) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Compared by identity, so only this exact fragment stays visible.
        viewModel().tabs.forEach { if (it !== tab) transaction.hide(it as BrowserFragment) }
        transaction.show(tab as BrowserFragment).commitNow()
        select(index)
    }

    /** Closes [tab]; closing the current one shows the next (or the last), and with none left, a new empty tab. */
    fun close(tab: TabItem) {
        val model = viewModel()
        val index = model.tabs.indexOf(tab)
        if (index < 0) return
        // Removed from the fragment manager before it leaves the list. Its preview is recycled and
        // cleared so no one draws a recycled bitmap.
        activity.supportFragmentManager.beginTransaction().remove(tab as BrowserFragment).commitNow()
        tab.previewBitmap?.recycle()
        tab.previewBitmap = null
        // Read before removeAt, because removal shifts later indices down.
        val current = model.currentIndex
        model.tabs.removeAt(index)
        // A closed tab before the current one shifts it down: closing 0 while 2 is current selects
        // 1.
        when {
            model.tabs.isEmpty() -> {
                // -1 means no current tab until newTab selects the fresh one.
                model.currentIndex = -1
                newTab("")
            }
            // The next tab takes the closed one's index; when the last was closed, minOf picks the
            // new last, so closing index 2 of 3 shows index 1.
            index == current -> switchTo(model.tabs[minOf(index, model.tabs.size - 1)] as TabItem)
            else -> select(if (index < current) current - 1 else current)
        }
    }

    /** With no tab left (all closed), opens one empty tab. */
    fun ensureTab() {
        if (viewModel().tabs.isEmpty()) newTab("")
    }

    private fun select(index: Int) {
        viewModel().setCurrentIndex(index)
        viewModel().restoreTabs()
    }
}
