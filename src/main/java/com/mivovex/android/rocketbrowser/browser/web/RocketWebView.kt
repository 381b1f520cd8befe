package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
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
        // The JavaScript bridge added below is reachable only with JavaScript on.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = RocketWebViewClient(this)
        setDownloadListener(DownloadLogger())
        // Pages reach this object as window.RocketBrowser; only its @JavascriptInterface methods
        // are exposed.
        addJavascriptInterface(SelectionRectInterface(this), "RocketBrowser")
    }

    /**
     * Declared after init, and initializers run in order, so init must not use skinCallback.
     */
    private val skinCallback = ContextualCallback(this, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listens only while attached, and applies the current skin at once, so a skin changed
        // while detached still takes effect.
        QMUISkinManager.defaultInstance(context).addSkinChangeListener(skinCallback)
        skinCallback.onResult(QMUISkinManager.defaultInstance(context).currentSkin)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so no skin change reaches a detached view.
        QMUISkinManager.defaultInstance(context).removeSkinChangeListener(skinCallback)
        super.onDetachedFromWindow()
    }

    /** Darkens the pages while [darkSkin] is the app's current skin, else leaves them as they are. */
    @Suppress("DEPRECATION")
    fun applyMode(darkSkin: Int) {
        val dark = QMUISkinManager.defaultInstance(context).currentSkin == darkSkin
        // A deprecated setting, hence the suppression; the app's current skin alone decides dark
        // or not.
        settings.forceDark = if (dark) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
    }
}
