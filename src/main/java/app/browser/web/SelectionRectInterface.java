package app.browser.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import app.browser.WebViewCallback;
import logging.LogConfig;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView;

public final class SelectionRectInterface {
    public final RocketWebView webView;

    public SelectionRectInterface(RocketWebView webView) {
        e.m(webView, "webView");
        this.webView = webView;
    }

    @JavascriptInterface
    public final void getAnchorPosition(float rectLeft, float rectTop, float rectRight, float rectBottom) {
        Log.d("JsWebInterface", "rect: " + rectLeft + ", " + rectTop + ", " + rectRight + ", " + rectBottom);
        WebViewCallback callback = this.webView.getWebViewCallback();
        if (callback != null) {
            LogConfig.debug("RocketBrowser", "updateSelectionRect");
        }
    }
}
