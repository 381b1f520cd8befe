package com.mivovex.android.rocketbrowser.ui.browser

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.browser.actions.BrowserRefreshCollector
import app.browser.actions.BrowserStateCollector2
import app.browser.actions.FragmentViewCollector
import app.browser.actions.PagerGridAdapterBridge
import app.browser.actions.ShortCutFlowCollector
import com.csyzmkj.csbrowser.R
import com.google.android.material.snackbar.Snackbar
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotMarqueeAdapter
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.mivovex.android.rocketbrowser.ui.shortcut.ShortCutActivity
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter
import entity.LinkInfo
import org.koin.core.context.GlobalContext
import androidx.lifecycle.lifecycleScope
import app.browser.WebViewCallback
import app.dialog.UrlBuilder
import browserjobs.externalAppsBlocked
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding

/**
 * One browser tab: a web view that loads the pages asked for.
 */
class BrowserFragment : Fragment(), WebViewCallback {
    lateinit var binding: FragmentBrowserBinding
    var webView: RocketWebView? = null

    /** The "open the other app?" confirm while it shows, so a page asks once at a time. */
    @JvmField
    var confirmDialog: Dialog? = null
    private var pendingUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pendingUrl?.let { loadUrl(it, true) }
        pendingUrl = null
        showHotSearchPanels()
        showHotMarquees(view)
        showShortCuts()
    }

    /**
     * Shows [url] in this tab's web view, made on first use; [show] brings the page to front. Before
     * the tab has its views, the URL waits for them.
     */
    fun loadUrl(url: String, show: Boolean) {
        if (view == null) {
            pendingUrl = url
            return
        }
        val view = webView ?: RocketWebView(requireContext()).also {
            it.webViewCallback = this
            viewLifecycleOwner.lifecycleScope.launch {
                browserViewModel.externalAppsBlocked().collect { blocked -> it.config.blockExternalApps = blocked }
            }
            binding.webContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webView = it
        }
        if (show) {
            binding.webContainer.visibility = View.VISIBLE
        }
        view.loadUrl(url)
    }

    fun reloadWebView() {
        webView?.reload()
    }

    override fun onPageLoaded(url: String) {
        (activity as BrowserActivity?)?.pageLoaded = true
    }

    override fun onNavigationChanged(canGoBack: Boolean, canGoForward: Boolean) {
    }

    /** The browser-wide state (the activity's). */
    val browserViewModel: BrowserViewModel by activityViewModel()

    val interstitialAdViewModel: InterstitialAdViewModel by viewModel()

    /** The hot lists' page: [UrlBuilder.buildUrl] adds a source's id and the app client. */
    @JvmField
    var hotSearchUrl: String = GlobalContext.getOrNull()?.getProperty<String>("hotSearchUrl") ?: ""

    // The home page's hot lists.

    /** A panel per source on the home page, Weibo (1), Baidu (4) and Toutiao (5): "more" opens the source's hot-list page, an item its page. */
    private fun showHotSearchPanels() {
        val transaction = childFragmentManager.beginTransaction()
        for ((container, type) in listOf(R.id.hot_weibo to 1, R.id.hot_baidu to 4, R.id.hot_toutiao to 5)) {
            val panel = childFragmentManager.findFragmentById(container) as HotSearchFragment?
                ?: HotSearchFragment().also {
                    it.arguments = bundleOf("SourceType" to type)
                    transaction.add(container, it)
                }
            panel.callback = { loadUrl(UrlBuilder.buildUrl(kotlinVersion, hotSearchUrl, type), true) }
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
        weiboMarqueeAdapter = HotMarqueeAdapter(::openItem).also { view.findViewById<XMarqueeView>(R.id.weibo_marquee)!!.setAdapter(it) }
        baiduMarqueeAdapter = HotMarqueeAdapter(::openItem).also { view.findViewById<XMarqueeView>(R.id.baidu_marquee)!!.setAdapter(it) }
        toutiaoMarqueeAdapter = HotMarqueeAdapter(::openItem).also { view.findViewById<XMarqueeView>(R.id.toutiao_marquee)!!.setAdapter(it) }
        for (collector in listOf(BrowserRefreshCollector(this), FragmentViewCollector(this), BrowserStateCollector2(this))) {
            viewLifecycleOwner.lifecycleScope.launch { collector(this) }
        }
    }

    // The home page's shortcut grid.

    /** The shortcut entries (the activity's). */
    val feedViewModel: Lazy<ShortCutEntryViewModel> = activityViewModel()
    lateinit var shortCutEntryAdapter: ShortCutEntryAdapter
    lateinit var pagerGridLayoutManager: PagerGridLayoutManager
    /** The "done" bar while the grid is in edit mode. */
    @JvmField
    var editSnackbar: Snackbar? = null
    @JvmField
    var shortCutEntryUpdated = false

    /** The shortcut entries in pages of 2 rows of 5, with a dot a page; an entry opens its page, the last cell the shortcut screens. */
    private fun showShortCuts() {
        shortCutEntryAdapter = ShortCutEntryAdapter({ loadUrl(it.url, true) }, { startActivity(Intent(requireContext(), ShortCutActivity::class.java)) })
        pagerGridLayoutManager = PagerGridLayoutManager(2, 5)
        binding.shortCutList.layoutManager = pagerGridLayoutManager
        binding.shortCutList.adapter = shortCutEntryAdapter
        binding.dotIndicator.pager = PagerGridAdapterBridge(this)
        viewLifecycleOwner.lifecycleScope.launch { ShortCutFlowCollector(this@BrowserFragment)(this) }
    }

    /** Opens a hot item's page. */
    fun openItem(item: LinkInfo) {
        loadUrl(item.url, true)
    }

    companion object {
        @JvmField
        val kotlinVersion = UrlBuilder(0)
    }
}
