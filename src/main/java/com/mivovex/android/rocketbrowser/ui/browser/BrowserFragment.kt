package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import android.app.Dialog
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.browser.actions.BrowserFragmentActionHandler
import app.browser.actions.UserAgentCollector
import app.browser.actions.BrowserFragmentLauncher
import app.browser.actions.BrowserFragmentClickListener
import app.browser.actions.ShortCutLoader
import app.browser.actions.AutoScrollStarter
import app.browser.actions.ItemListHolder
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutBannerAdapter
import kotlinx.coroutines.CoroutineScope
import useragent.UserAgentItem
import app.browser.actions.PagerGridAdapterBridge
import com.csyzmkj.csbrowser.R
import com.google.android.material.snackbar.Snackbar
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotMarqueeAdapter
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter
import entity.LinkInfo
import org.koin.core.context.GlobalContext
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import app.browser.actions.BrowserScanResultCallback
import app.browser.web.ContextualCallback
import app.callbacks.followSkin
import androidx.lifecycle.repeatOnLifecycle
import app.browser.WebViewCallback
import com.mivovex.android.repository.db.dao.FavoriteDao
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import entity.Favorite
import app.dialog.UrlBuilder
import app.history.HistoryRepository
import browserjobs.externalAppsBlocked
import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SessionState
import tabs.TabItem

/**
 * One browser tab: a web view that loads the pages asked for.
 */
class BrowserFragment : Fragment(), TabItem, WebViewCallback {
    lateinit var binding: FragmentBrowserBinding
    var webView: RocketWebView? = null

    /** The "open the other app?" confirm while it shows, so a page asks once at a time. */
    @JvmField
    var confirmDialog: Dialog? = null
    /**
     * Holds only the latest URL asked for before the views exist. A later call replaces it.
     */
    private var pendingUrl: String? = null

    override val titleFlow = MutableStateFlow<String?>(null)
    override val urlFlow = MutableStateFlow<String?>(null)
    override val iconFlow = MutableStateFlow<Bitmap?>(null)
    /**
     * The web view's load progress, 0 to 100.
     */
    override val progressFlow = MutableStateFlow(0)
    override val canGoBackFlow = MutableStateFlow(false)

    /** Whether the page (not the home page) shows. */
    val coordinatorVisibleState = MutableStateFlow(false)

    /** Whether the page can go forward. */
    val navigationState = MutableStateFlow(false)
    var backHandled = false

    /** The tab's picture in the tab preview. */
    var previewBitmap: Bitmap? = null

    /** The dialog the tab shows (the camera permission's), closed with the permission's answer. */
    @JvmField
    var dialog: Dialog? = null

    /** Starts the QR scan; its text opens in this tab. */
    @Suppress("UNCHECKED_CAST")
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BrowserScanResultCallback(this) as ActivityResultCallback<ActivityResult>)

    /** Whether this tab's page is among the favourites. */
    var pageCollected = false

    /** Set by a search from the home page: the page's back history starts after it. */
    var clearHistoryOnLoad = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tab's collectors run while it is started: BrowserFragmentLauncher starts them all.
        @Suppress("UNCHECKED_CAST")
        val collectors = BrowserFragmentLauncher(this, null) as suspend CoroutineScope.() -> Unit
        // The collectors are tied to the view's lifecycle. They stop on stop and end when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, collectors) }
        viewLifecycleOwner.lifecycleScope.launch { UserAgentCollector(this@BrowserFragment)(this) }
        // Now that the views exist, the waiting URL loads. It is then cleared so it loads only
        // once.
        pendingUrl?.let { loadUrl(it, true) }
        pendingUrl = null
        showHotSearchPanels()
        showHotMarquees(view)
        showShortCuts()
        binding.homeSearch.setOnClickListener { showSearch("", true) }
        binding.address.setOnClickListener { showSearch(binding.address.text.toString(), false) }
        com.bumptech.glide.e.R(binding.homeScan, BrowserFragmentActionHandler(this, 21))
        com.bumptech.glide.e.R(binding.fullscreen, BrowserFragmentActionHandler(this, 22))
        com.bumptech.glide.e.R(binding.exitFullscreen, BrowserFragmentActionHandler(this, 23))
        // Null URLs are skipped, so hideBrowser's null leaves the address text as it was.
        viewLifecycleOwner.lifecycleScope.launch { urlFlow.filterNotNull().collect { binding.address.text = it } }
        viewLifecycleOwner.lifecycleScope.launch {
            browserViewModel.searchSettingsFlow.collect {
                noImage = (it as SessionState).noImage
                // This reaches the existing web view. One made later reads noImage in loadUrl.
                webView?.settings?.blockNetworkImage = noImage
            }
        }
        // the shortcut grid's last cell follows the skin while the tab has its views
        followSkin(requireContext(), viewLifecycleOwner, ContextualCallback(this, 3))
    }

    /**
     * Shows [url] in this tab's web view, made on first use; [show] brings the page to front. Before
     * the tab has its views, the URL waits for them.
     */
    fun loadUrl(url: String, show: Boolean) {
        // view is null before onCreateView and after the view is destroyed.
        if (view == null) {
            pendingUrl = url
            return
        }
        // One web view per tab view. It copies the settings collected so far, so it matches pages
        // made earlier.
        val view = webView ?: RocketWebView(requireContext()).also {
            it.webViewCallback = this
            // textZoom starts at 100, the unscaled size, until the collector sends one.
            it.settings.textZoom = textZoom
            it.settings.userAgentString = userAgent
            it.settings.blockNetworkImage = noImage
            it.webChromeClient = ChromeClient(this)
            // This collection ends with the view, so it does not outlive the web view.
            viewLifecycleOwner.lifecycleScope.launch {
                browserViewModel.externalAppsBlocked().collect { blocked -> it.config.blockExternalApps = blocked }
            }
            binding.webContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webView = it
        }
        if (show) {
            binding.webContainer.visibility = View.VISIBLE
            showBrowser()
        }
        // the address bar shows the page asked for until a page is done
        binding.address.text = url
        // Here view is the RocketWebView bound above, which shadows Fragment.view.
        view.loadUrl(url)
    }

    /** Opens the search page over the browser with [keyword]; a search from the home page starts the page's back history anew. */
    fun showSearch(keyword: String, fromHome: Boolean) {
        // Edit mode ends before the search page covers the grid.
        leaveShortCutEdit()
        val page = SearchFragment().also { it.arguments = bundleOf("searchKeyword" to keyword, "fromHome" to fromHome) }
        // onNewIntent pops by the name "Search", so the two must match.
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.full_fragment_container, page).addToBackStack("Search").commit()
    }

    /** A picture of the tab as it shows now; null before it has a size. */
    fun capturePreview(): Bitmap? {
        val root = view ?: return null
        // createBitmap throws IllegalArgumentException for a zero width or height, so an
        // unmeasured view gives null.
        if (root.width == 0 || root.height == 0) return null
        // ARGB_8888 uses 4 bytes a pixel. A 1080×2000 view takes 1080 × 2000 × 4 = 8,640,000
        // bytes.
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /** Opens a scanned or typed text: an address as it is, other words through the search engine. */
    fun openSearch(text: String) {
        loadUrl((requireActivity() as BrowserActivity).searchUrl(text.trim()), true)
    }

    /** Adds the page to the favourites, or takes it out when it is one already. */
    fun toggleFavorite() {
        // On the home page there is no URL, so nothing changes.
        val url = urlFlow.value ?: return
        val title = titleFlow.value
        val dao = favoriteStateViewModel.favoriteDaoLazy.value as FavoriteDao
        // Read before launching, so the action matches the state shown at the click.
        val collected = pageCollected
        lifecycleScope.launch {
            if (collected) dao.deleteByUrl(url) else dao.insert(Favorite(title = title, url = url))
        }
    }

    fun reloadWebView() {
        webView?.reload()
    }

    /** Reloads the page, or with no network, says so. */
    fun refresh() {
        // activeNetworkInfo is null with no network, which also counts as not connected.
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (connectivity.activeNetworkInfo?.isConnected == true) reloadWebView() else c_2.N(this, "网络不可用，请检查网络设置", 0, 0L, 14)
    }

    /** Back: the page before, else from the first page to the home page; false on the home page. */
    fun goBack(): Boolean {
        val web = webView
        return when {
            // On the home page this returns false, so the activity handles back.
            !coordinatorVisibleState.value -> false
            web != null && web.canGoBack() -> {
                web.goBack()
                true
            }
            else -> {
                // From the first page, back goes to the home page and still counts as handled.
                hideBrowser()
                true
            }
        }
    }

    /** Forward: back to the page from the home page, else the page after. */
    fun goForward() {
        // Without a web view, forward does nothing.
        val web = webView ?: return
        if (!coordinatorVisibleState.value) {
            showBrowser()
        } else if (web.canGoForward()) {
            web.goForward()
        }
        // This runs after the move, so the forward state reflects the new position.
        navigationState.value = web.canGoForward()
    }

    /** Shows the home page; the page stays behind it for forward. */
    fun hideBrowser() {
        binding.coordinatorLayout.visibility = View.GONE
        coordinatorVisibleState.value = false
        // With no URL or title, the menu and the favourite state show no page.
        urlFlow.value = null
        titleFlow.value = null
        favoriteStateViewModel.favoriteState.value = null
        // True whenever a web view exists, so forward can bring its page back.
        navigationState.value = webView != null
    }

    private fun showBrowser() {
        leaveShortCutEdit()
        binding.coordinatorLayout.visibility = View.VISIBLE
        coordinatorVisibleState.value = true
        webView?.let {
            // When the web view has no URL or title yet, the previous values stay.
            urlFlow.value = it.url ?: urlFlow.value
            favoriteStateViewModel.favoriteState.value = urlFlow.value
            titleFlow.value = it.title ?: titleFlow.value
        }
    }

    /** The page is done: its state follows, and out of privacy mode the visit goes to the history. */
    override fun onPageLoaded(url: String) {
        (activity as BrowserActivity?)?.pageLoaded = true
        val web = webView ?: return
        // The history is cleared at the first load after the flag is set. This happens even on the
        // home page, and only once.
        if (clearHistoryOnLoad) {
            web.clearHistory()
            clearHistoryOnLoad = false
        }
        // Loads finishing behind the home page change neither the URL nor the history.
        if (!coordinatorVisibleState.value) return
        urlFlow.value = url
        favoriteStateViewModel.favoriteState.value = url
        if (!browserViewModel.isPrivacyMode()) {
            // Falls back to the web view's own title when none arrived.
            val link = LinkInfo(title = titleFlow.value ?: web.title, url = url)
            val history = get<HistoryRepository>()
            lifecycleScope.launch { history.addHistory(link) }
        }
    }

    override fun onNavigationChanged(canGoBack: Boolean, canGoForward: Boolean) {
        canGoBackFlow.value = canGoBack
        navigationState.value = canGoForward
    }

    fun onReceivedTitle(title: String?) {
        // Titles that arrive while the home page shows are dropped.
        if (coordinatorVisibleState.value) titleFlow.value = title
    }

    fun onProgressChanged(progress: Int) {
        progressFlow.value = progress
    }

    /** Hands the page's title and progress to the tab. */
    private class ChromeClient(private val tab: BrowserFragment) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) = tab.onReceivedTitle(title)

        override fun onProgressChanged(view: WebView, newProgress: Int) = tab.onProgressChanged(newProgress)
    }

    /** The browser-wide state (the activity's). */
    val browserViewModel: BrowserViewModel by activityViewModel()

    /** The screen's interstitial requests (the activity shows the ad). */
    val interstitialAdViewModel: InterstitialAdViewModel by activityViewModel()

    /** Whether the page shown is a favourite. */
    val favoriteStateViewModel: FavoriteStateViewModel by viewModel()

    /** The hot lists' page: [UrlBuilder.buildUrl] adds a source's id and the app client. */
    @JvmField
    var hotSearchUrl: String = GlobalContext.getOrNull()?.getProperty<String>("hotSearchUrl") ?: ""

    // The home page's hot lists.

    /** A panel per source on the home page, Weibo (1), Baidu (4) and Toutiao (5): "more" opens the source's hot-list page, an item its page. */
    private fun showHotSearchPanels() {
        val transaction = childFragmentManager.beginTransaction()
        // An existing panel in the container is reused, so recreating the view does not add a
        // second one.
        for ((container, type) in listOf(R.id.hot_weibo to 1, R.id.hot_baidu to 4, R.id.hot_toutiao to 5)) {
            val panel = childFragmentManager.findFragmentById(container) as HotSearchFragment?
                ?: HotSearchFragment().also {
                    it.arguments = bundleOf("SourceType" to type)
                    transaction.add(container, it)
                }
            // hotSearchUrl is empty when Koin has not started or lacks the property. The callbacks
            // are set again on each call so they reach this view.
            panel.callback = { if (type == 1) BrowserFragmentClickListener(this)(panel.requireView()) else loadUrl(UrlBuilder.buildUrl(urlBuilder, hotSearchUrl, type), true) }
            panel.searchHandler = { item: Any? -> openItem(item as LinkInfo) }
        }
        transaction.commit()
    }

    // The home page's marquees.

    lateinit var weiboMarqueeAdapter: XMarqueeViewAdapter<LinkInfo>
    lateinit var baiduMarqueeAdapter: XMarqueeViewAdapter<LinkInfo>
    lateinit var toutiaoMarqueeAdapter: XMarqueeViewAdapter<LinkInfo>

    /** The marquees of Weibo, Baidu and Toutiao, each fed with its source's hot list while the view lives; an item's click opens it. */
    private fun showHotMarquees(view: View) {
        // The !! throws at once if the layout lacks the marquee.
        weiboMarqueeAdapter = HotMarqueeAdapter(::openItem).also { view.findViewById<XMarqueeView>(R.id.weibo_marquee)!!.setAdapter(it) }
        baiduMarqueeAdapter = HotMarqueeAdapter(::openItem).also { view.findViewById<XMarqueeView>(R.id.baidu_marquee)!!.setAdapter(it) }
        toutiaoMarqueeAdapter = HotMarqueeAdapter(::openItem).also { view.findViewById<XMarqueeView>(R.id.toutiao_marquee)!!.setAdapter(it) }
    }

    // The home page's shortcut grid.

    /** The shortcut entries (the activity's). */
    val shortCutEntryViewModel: Lazy<ShortCutEntryViewModel> = activityViewModel()
    lateinit var shortCutEntryAdapter: ShortCutEntryAdapter
    lateinit var pagerGridLayoutManager: PagerGridLayoutManager
    /** The "done" bar while the grid is in edit mode. */
    @JvmField
    var editSnackbar: Snackbar? = null
    @JvmField
    var shortCutEntryUpdated = false

    /** The shortcut entries in pages of 2 rows of 5, with a dot a page; an entry opens its page, the last cell the shortcut screens. */
    private fun showShortCuts() {
        shortCutEntryAdapter = ShortCutEntryAdapter({ loadUrl(it.url, true) }, { startActivity(Intent(requireContext(), ShortCutActivity::class.java)) }, ::editShortCuts) {
            viewLifecycleOwner.lifecycleScope.launch { ShortCutLoader(this@BrowserFragment, it).run() }
        }
        // Each page holds 2 rows × 5 = 10 entries, so 23 entries take 3 pages.
        pagerGridLayoutManager = PagerGridLayoutManager(2, 5)
        binding.shortCutList.layoutManager = pagerGridLayoutManager
        binding.shortCutList.adapter = shortCutEntryAdapter
        binding.dotIndicator.pager = PagerGridAdapterBridge(this)
        binding.banner.adapter = ShortCutBannerAdapter(bannerItems) { loadUrl(it.url, true) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each list replaces the banner's entries wholesale, and elements that are not
            // ShortCutEntry are dropped. An empty list hides the banner.
            shortCutEntryViewModel.value.shortCutEntries.collect { entries ->
                bannerItems.items.clear()
                bannerItems.items.addAll((entries as List<*>).filterIsInstance<ShortCutEntry>())
                binding.banner.adapter!!.notifyDataSetChanged()
                binding.banner.visibility = if (bannerItems.items.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // This is the same list object the banner holds, so the auto-scroll sees every update.
        @Suppress("UNCHECKED_CAST")
        val items = bannerItems.items as ArrayList<ShortCutEntry>
        // Auto-scroll runs only while the view is started and is cancelled on stop.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { AutoScrollStarter(binding.banner, items).start() } }
    }

    /** Edit mode: the entries show their edit mark, until the bar's 退出编辑 leaves it, or the home page is left. */
    private fun editShortCuts() {
        shortCutEntryAdapter.setEditMode(true)
        editSnackbar = Snackbar.make(binding.root, "已进入编辑模式，可点击图标右上角的图标进行删除", Snackbar.LENGTH_INDEFINITE)
            .setAction("退出编辑") { leaveShortCutEdit() }
            .also { it.show() }
    }

    private fun leaveShortCutEdit() {
        // Outside edit mode nothing happens.
        val bar = editSnackbar ?: return
        shortCutEntryAdapter.setEditMode(false)
        bar.dismiss()
    }

    /** The banner's entries (the shortcut entries). */
    val bannerItems = ItemListHolder(ArrayList<ShortCutEntry>())

    // The settings the pages get.

    private var textZoom = 100
    /**
     * null means the web view's own agent. An empty value from the preferred item also becomes
     * null.
     */
    private var userAgent: String? = null
    /** No-image mode: the pages load no images from the network. */
    private var noImage = false

    /** The pages' text zoom in percent (the font size) goes to the page and to the pages made later. */
    fun textZoomCollector(): suspend (Any?) -> Unit = { zoom ->
        textZoom = zoom as Int
        webView?.settings?.textZoom = textZoom
    }

    /** The preferred user agent (none: the web view's own) goes to the page, which reloads with it. */
    fun userAgentCollector(): suspend (Any?) -> Unit = { item ->
        val value = (item as UserAgentItem?)?.value?.takeIf { it.isNotEmpty() }
        if (value != userAgent) {
            // An unchanged value does nothing, so the page does not reload for nothing.
            userAgent = value
            webView?.let {
                it.settings.userAgentString = value
                // Only a web view that has loaded a page reloads.
                if (it.url != null) it.reload()
            }
        }
    }

    /** Opens a hot item's page. */
    fun openItem(item: LinkInfo) {
        loadUrl(item.url, true)
    }

    /** Tells the user [message] (the screen shows it). */
    fun showMessage(message: String?) {
        // A null message goes out as an empty string.
        browserViewModel.messageFlow.tryEmit(message ?: "")
    }

    /** Back on the home page (from the shortcut screens, say), its shortcuts reload from the server. */
    override fun onResume() {
        super.onResume()
        // Every resume reloads the shortcuts, tied to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { ShortCutLoader(this@BrowserFragment, null).run() }
    }

    companion object {
        /**
         * One builder shared by every tab.
         */
        @JvmField
        val urlBuilder = UrlBuilder(0)
    }
}
