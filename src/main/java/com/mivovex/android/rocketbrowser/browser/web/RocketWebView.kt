package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.qmuiteam.qmui.skin.QMUISkinManager
import app.browser.WebViewCallback
import app.browser.web.ContextualCallback
import app.browser.web.DownloadLogger
import app.browser.web.RocketWebViewClient
import app.browser.web.SelectionRectInterface

/**
 * The page view of a browser tab: [RocketWebViewClient] applies the page rules, [config] holds this
 * view's switches, [webViewCallback] is the tab that shows it.
 */
@SuppressLint("SetJavaScriptEnabled")
class RocketWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** Switches of one page view. */
    class Config {
        /** Links to other apps are not offered ("never ask" was chosen). */
        @JvmField
        var blockExternalApps = false
    }

    val config = Config()

    var webViewCallback: WebViewCallback? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = RocketWebViewClient(this)
        setDownloadListener(DownloadLogger())
        addJavascriptInterface(SelectionRectInterface(this), "RocketBrowser")
    }

    private val skinCallback = ContextualCallback(this, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        QMUISkinManager.defaultInstance(context).addSkinChangeListener(skinCallback)
    }

    override fun onDetachedFromWindow() {
        QMUISkinManager.defaultInstance(context).removeSkinChangeListener(skinCallback)
        super.onDetachedFromWindow()
    }

    /** Sets the page's dark rendering: 0 off, 1 follow the app's theme, 2 always dark. */
    @Suppress("DEPRECATION")
    fun applyMode(mode: Int) {
        settings.forceDark = mode
    }

    companion object {
        @JvmField
        val STABILITY = 0
    }
}
