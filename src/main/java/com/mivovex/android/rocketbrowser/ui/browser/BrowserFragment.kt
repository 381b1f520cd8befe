package com.mivovex.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding

/**
 * One browser tab: a web view that loads the pages asked for.
 */
class BrowserFragment : Fragment() {
    lateinit var binding: FragmentBrowserBinding
    var webView: WebView? = null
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
        val view = webView ?: WebView(requireContext()).also {
            it.webViewClient = WebViewClient()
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
}
