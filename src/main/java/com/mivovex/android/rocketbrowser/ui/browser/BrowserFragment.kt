package com.mivovex.android.rocketbrowser.ui.browser

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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
    var hotSearchUrl: String = ""

    companion object {
        @JvmField
        val kotlinVersion = UrlBuilder(0)
    }
}
