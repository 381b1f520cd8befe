package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.actions.BrowserActivityInitializer
import app.browser.actions.BitmapCallback
import android.graphics.Bitmap
import app.browser.actions.ViewModelCreator
import app.browser.actions.AdPreloader
import app.browser.actions.BrowserDialogAction
import app.browser.actions.BrowserActionHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import dialog.DialogHandler
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import delegates.BrowserDelegate
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import controller.TabController
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tabpreview.PreviewTabItemCallback
import tabs.TabItem
import tabs.TabManager
import java.net.URLEncoder
import com.mivovex.android.repository.network.api.model.UserInfoResponse
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import androidx.fragment.app.FragmentManager
import app.search.SearchRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The browser screen: its tab shows in the fragment container; a VIEW intent opens its URL there.
 */
class BrowserActivity : BaseActivity(), TabController, PreviewTabItemCallback, BrowserDelegate, DialogHandler {
    lateinit var binding: ActivityBrowserBinding

    /** The current tab's page has finished loading (the menu's refresh and collect need it). */
    @JvmField
    var pageLoaded = false

    /** The current tab's page is a favourite (the menu's collect item shows it). */
    @JvmField
    var pageCollected = false

    /**
     * NONE builds each view model on first read with no locking, so read these only on the main
     * thread.
     */
    private val tabViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, null, 0))
    private val browserViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, null, 1))
    private val interstitialAdViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, null, 3))

    /**
     * The cast throws if ViewModelCreator builds a different type for this number.
     */
    val tabViewModel: BrowserTabViewModel get() = tabViewModelLazy.value as BrowserTabViewModel
    val browserViewModel: BrowserViewModel get() = browserViewModelLazy.value as BrowserViewModel
    val viewModel: BrowserViewModel get() = browserViewModel
    val interstitialAdViewModel: InterstitialAdViewModel get() = interstitialAdViewModelLazy.value as InterstitialAdViewModel

    fun tabViewModel(): BrowserTabViewModel = tabViewModel
    fun browserViewModel(): BrowserViewModel = browserViewModel

    /**
     * The lambda puts off reading tabViewModel until the tab manager needs it. Here the activity
     * is still being constructed.
     */
    val tabManager = TabManager(this) { tabViewModel }
    fun tabManager(): TabManager = tabManager

    /** The "more" menu sheet last opened (BrowserActionHandler 3). */
    lateinit var menuBottomSheet: MenuBottomSheet

    /** The explanation shown while the file manager's permissions are asked. */
    @JvmField
    var permissionDialog: QMUIBaseDialog? = null

    /** All-files access settings; on return the file manager opens if it was granted. */
    val manageStorageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { BrowserDialogAction(this, 3).invoke() }

    val adViewModel: InterstitialAdViewModel get() = interstitialAdViewModel
    val adPreloader = AdPreloader(this)

    /** The menu's avatar or name: sign-in when no user is signed in, else the user's page. */
    override fun handleMenuAction(sheet: QMUIBottomSheet, notLoggedIn: Boolean) {
        sheet.dismiss()
        startActivity(Intent(this, if (notLoggedIn) RegisterActivity::class.java else UserInfoActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on a fresh start, so recreating the screen adds no extra empty tab.
        if (savedInstanceState == null) {
            tabManager.newTab("")
        }
        binding.primaryButton.setOnClickListener { currentTab()?.goBack() }
        binding.secondaryButton.setOnClickListener { currentTab()?.goForward() }
        binding.homeButton.setOnClickListener { currentTab()?.hideBrowser() }
        binding.tabsIcon.setOnClickListener { showTabPreview() }
        binding.menuButton.setOnClickListener { BrowserActionHandler(this, 3).invoke(it) }
        binding.btnRewardAd.setOnClickListener { BrowserActionHandler(this, 6).invoke(it) }
        // These collectors stop when the screen stops and start again when it is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectTabCount() }
                launch { collectPrivacyMode() }
                // null and false both release the orientation.
                launch { browserViewModel.lockPortraitFlow.collect { requestedOrientation = if (it == true) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED } }
            }
        }
        // Runs once per creation, not on every start.
        lifecycleScope.launch { BrowserActivityInitializer(this@BrowserActivity).run() }
        // The intent that created the screen is handled here; later ones arrive through
        // onNewIntent.
        openIntentUrl(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // the search page that sent the search closes
        supportFragmentManager.popBackStack("Search", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        openIntentUrl(intent)
    }

    /** The URL for what was typed or scanned, words going to the search engine chosen now. */
    fun searchUrl(query: String): String = searchUrl(query, runBlocking { get<SearchRepository>().searchEngineId().first() })

    /** The tab that shows now. */
    fun currentTab(): BrowserFragment? = tabManager.currentTab() as BrowserFragment?

    private fun openIntentUrl(intent: Intent?) {
        // VIEW intents open their data as given. "RBSearch" sends the trimmed query through
        // searchUrl, which blocks the main thread until the engine id's first value arrives. Other
        // actions open nothing.
        val url = when (intent?.action) {
            Intent.ACTION_VIEW -> intent.dataString
            "RBSearch" -> intent.getStringExtra("query")?.trim()?.let { searchUrl(it) }
            else -> null
        }
        // A null, empty or blank URL opens nothing.
        if (url.isNullOrBlank()) return
        // The URL is only non-null when the intent was. With no current tab a new one is made even
        // without the new-tab flag.
        val tab = if (intent!!.getBooleanExtra("RBOpenUrlInNewTab", false)) tabManager.newTab(null) else currentTab() ?: tabManager.newTab(null)
        tab.clearHistoryOnLoad = intent.getBooleanExtra("RBClearHistory", false)
        tab.loadUrl(url, true)
    }

    /** Opens [url] in a new tab; an empty one opens the home page. */
    override fun navigateTo(url: String) {
        tabManager.newTab(url)
    }

    /** Shows the tabs over the screen, the current one's picture taken first. */
    override fun showTabPreview() {
        // A search page or a preview already on top means no second preview is added.
        if (supportFragmentManager.findFragmentById(R.id.full_fragment_container) != null) return
        val open: (Bitmap?) -> Unit = {
            supportFragmentManager.beginTransaction()
                .add(R.id.full_fragment_container, TabPreviewFragment())
                .addToBackStack("TabPreview")
                .commit()
        }
        val tab = currentTab()
        val picture = tab?.capturePreview()
        // With no tab, or a view that has no size yet, the preview opens without a picture.
        if (tab != null && picture != null) BitmapCallback(tab, open, 0)(picture) else open(null)
    }

    fun showTabWindows() = showTabPreview()

    /** Fullscreen: the toolbar and the system bars go away; off brings them back. */
    fun setFullscreen(on: Boolean) {
        binding.toolbar.visibility = if (on) View.GONE else View.VISIBLE
        currentTab()?.binding?.let {
            // The tab's address bar hides and shows with the toolbar. Its exit button does the
            // opposite.
            it.addressBar.visibility = binding.toolbar.visibility
            it.exitFullscreen.visibility = if (on) View.VISIBLE else View.GONE
        }
        val bars = WindowCompat.getInsetsController(window, window.decorView)
        if (on) {
            // A swipe brings the bars back for a while; they then hide again.
            bars.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            bars.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            bars.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onTabSelected(tab: TabItem) {
        tabManager.switchTo(tab)
        // The cast assumes every tab is a BrowserFragment.
        pageCollected = (tab as BrowserFragment).pageCollected
        // The preview is on the back stack, so this closes it after the switch.
        onBackPressed()
    }

    override fun onTabClosed(tab: TabItem) {
        tabManager.close(tab)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes the top overlay, such as the preview or search. popBackStackImmediate
        // ensures ensureTab sees the state after the pop.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            tabManager.ensureTab()
            return
        }
        // Next comes the page's own history. Only when the tab cannot go back does the default
        // back run.
        if (currentTab()?.goBack() == true) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /** The tab count shows on the tabs button. */
    private suspend fun collectTabCount() {
        tabViewModel.tabCountFlow.collect { binding.tabsIcon.text = it.toString() }
    }

    /** The toolbar shows privacy mode (and keeps its flag current for the tabs' history writes). */
    private suspend fun collectPrivacyMode() {
        (browserViewModel.preferredFlag as StateFlow<*>).collect { binding.toolbar.isSelected = it == true }
    }

    /** The signed-in user, kept by ActivityStateLambda; null when none. */
    var userInfo: UserInfoResponse? = null

    /** The home page's shortcut grid has entries (MultiTabStateUpdater keeps it). */
    @JvmField
    var multiTabVisible = false

    val shortCutEntryViewModel: ShortCutEntryViewModel by viewModel()

    /** The screen's interstitial requests (InterstitialAdCollector shows the ad). */
    fun activityViewModel(): InterstitialAdViewModel = interstitialAdViewModel

    /** The current tab's page state becomes the screen's (the menu reads it). */
    fun activityStateCollector(): suspend (TabItem?) -> Unit = { tab ->
        pageLoaded = (tab as BrowserFragment?)?.coordinatorVisibleState?.value == true
        pageCollected = tab?.pageCollected == true
    }

    companion object {
        /** A confirmed dialog follow-up (BrowserDialogAction 1 and 2) closes the menu sheet. */
        @JvmStatic
        fun onActionConfirmed(activity: BrowserActivity) {
            // Before the menu has ever opened there is nothing to close. Reading an unset lateinit
            // would throw.
            if (activity::menuBottomSheet.isInitialized) activity.menuBottomSheet.dismiss()
        }

        /** The search engines' query URLs by id (as [SearchRepository.ENGINES] numbers them), the words appended. */
        @JvmField
        val SEARCH_URLS = mapOf(
            1 to "https://www.baidu.com/s?wd=", 2 to "https://www.so.com/s?q=", 3 to "https://www.wuzhuiso.com/s?q=",
            4 to "https://cn.bing.com/search?q=", 5 to "https://quark.sm.cn/s?q=", 6 to "https://www.google.com/search?q=",
        )

        /**
         * The URL for what was typed or scanned: a web address opens as is (https when it has no
         * scheme), other words go to the search engine [engine].
         */
        @JvmStatic
        fun searchUrl(query: String, engine: Int): String = when {
            Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://.*").matches(query) -> query
            !query.contains(' ') && Patterns.WEB_URL.matcher(query).matches() -> "https://$query"
            else -> SEARCH_URLS.getValue(engine) + URLEncoder.encode(query, "UTF-8")
        }
    }
}
