package androidx.compose.ui.text.input;

/**
 * R8-merged runnables, told apart by kind. Kind 7: the web client tells the tab whether its page can
 * go back or forward.
 */
public final class b implements Runnable {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            app.browser.web.RocketWebViewClient client = (app.browser.web.RocketWebViewClient) target;
            app.browser.WebViewCallback callback = client.webView.getWebViewCallback();
            if (callback != null) {
                callback.onNavigationChanged(client.webView.canGoBack(), client.webView.canGoForward());
            }
        }
    }
}
