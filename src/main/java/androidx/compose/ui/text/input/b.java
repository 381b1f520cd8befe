package androidx.compose.ui.text.input;

/**
 * Runnables, told apart by kind. Kind 7: the web client tells the tab whether its page can
 * go back or forward. Kind 8: the menu sheet hands its items to its adapter. Kind 9: the home page's shortcut grid has a new list, so its dots are drawn
 * again for its pages.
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
        // target's type must match kind; a wrong pairing throws ClassCastException. Other kinds do
        // nothing.
        if (kind == 7) {
            app.browser.web.RocketWebViewClient client = (app.browser.web.RocketWebViewClient) target;
            app.browser.WebViewCallback callback = client.webView.getWebViewCallback();
            if (callback != null) {
                // Skipped when the web view has no callback yet.
                callback.onNavigationChanged(client.webView.canGoBack(), client.webView.canGoForward());
            }
        } else if (kind == 8) {
            com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet sheet = (com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet) target;
            // A fresh copy, so the adapter's diff sees a new list even if items was changed in
            // place.
            sheet.adapter.submitList(new java.util.ArrayList<>(sheet.items));
        } else if (kind == 9) {
            com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment fragment = (com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment) target;
            fragment.binding.dotIndicator.refreshDots();
        }
    }
}
