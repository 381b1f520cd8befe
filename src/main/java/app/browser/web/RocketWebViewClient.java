package app.browser.web;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.ui.text.input.b;

import app.browser.WebViewCallback;
import app.browser.script.ScriptResultCallback;
import app.cache.DialogCancelListener;
import app.dialog.MultiActionListener;
import logging.LogConfig;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView;
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.util.Map;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;

public final class RocketWebViewClient extends WebViewClient implements KoinComponent {
    public static final int NO_FLAGS = 0;
    public final WebResourceResponse blockedResponse;
    public final Context context;
    public final RocketWebView webView;
    public final UserScriptRegistry scriptRegistry;
    public final Handler uiHandler;

    public RocketWebViewClient(RocketWebView rocketWebView) {
        super();
        e.m(rocketWebView, "rocketWebView");
        this.webView = rocketWebView;
        this.scriptRegistry = new UserScriptRegistry();
        this.context = rocketWebView.getContext();
        MessageCallback callback = new MessageCallback(this, 0);
        this.uiHandler = new Handler(Looper.getMainLooper(), callback);

        byte[] blockedContent = "".getBytes(Charsets.UTF_8);
        e.l(blockedContent, "getBytes(...)");
        this.blockedResponse = new WebResourceResponse("text/plain", "utf-8",
                new ByteArrayInputStream(blockedContent));
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        e.m(view, "view");
        e.m(url, "url");
        this.scriptRegistry.getClass();
        RocketWebView webView = this.webView;
        e.m(webView, "webView");

        if (!StringsKt.startsWith(url, "data:text/html", false)) {
            for (Map.Entry<String, String> entry : UserScriptRegistry.scripts.entrySet()) {
                String urlPattern = entry.getKey();
                String userScript = entry.getValue();

                if (StringsKt.contains(url, urlPattern, true)) {
                    e.m(userScript, "js");
                    webView.evaluateJavascript(d.z0(userScript), new ScriptResultCallback());
                }
            }
        }

        LogConfig.debug("RocketWebViewClient", "onPageFinished title " + view.getTitle() + " progress " + view.getProgress() + " url " + url + " , originUrl " + view.getOriginalUrl());
        if (view.getProgress() >= 100) {
            this.uiHandler.removeMessages(1);
            Message message = this.uiHandler.obtainMessage(1, url);
            e.l(message, "obtainMessage(...)");
            this.uiHandler.sendMessageDelayed(message, 500L);
        }
        webView.postDelayed(new b(this, 7), 500L);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogConfig.debug("RocketWebViewClient", "onPageStarted url " + url + ", originUrl " + (view != null ? view.getOriginalUrl() : null));
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        boolean isSslProtocolError = e.c(error != null ? error.getDescription() : null, "net::ERR_SSL_PROTOCOL_ERROR");
        RocketWebView rocketWebView = this.webView;
        if (isSslProtocolError && request != null && request.isForMainFrame()) {
            // The page may retry the same address over plain http once the user agrees.
            String httpUrl = request.getUrl().buildUpon().scheme("http").build().toString();
            new QMUIDialog.MessageDialogBuilder(this.context).setTitle("提示")
                    .setSkinManager(QMUISkinManager.defaultInstance(this.context))
                    .setMessage("该网页无法安全连接，是否改用不加密的 http 打开？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("打开", (dialog, index) -> {
                        dialog.dismiss();
                        rocketWebView.loadUrl(httpUrl);
                    }).show();
        } else {
            StringBuilder sb = new StringBuilder("onReceivedError: ");
            sb.append(request != null ? request.getUrl() : null);
            sb.append(" , code: ");
            sb.append(error != null ? error.getErrorCode() : null);
            sb.append(" error: ");
            sb.append(error != null ? error.getDescription() : null);
            LogConfig.error("RocketWebViewClient", sb.toString());
        }
        rocketWebView.postDelayed(new b(this, 7), 500L);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
        e.m(webView, "view");
        e.m(sslErrorHandler, "handler");
        e.m(error, "error");
        String resource = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                resource = "Certificate is not yet valid.";
                break;
            case SslError.SSL_EXPIRED:
                resource = "Certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                resource = "Certificate Hostname mismatch.";
                break;
            case SslError.SSL_UNTRUSTED:
                resource = "Certificate authority is not trusted.";
                break;
            case SslError.SSL_DATE_INVALID:
                resource = "Certificate date is invalid.";
                break;
            case SslError.SSL_INVALID:
                resource = "Certificate is invalid.";
                break;
        }
        LogConfig.error("RocketWebViewClient", "onReceivedSslError: \"" + resource + "\"");
        sslErrorHandler.cancel();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        e.m(view, "view");
        e.m(request, "request");
        // Requests to this host get an empty response.
        if (e.c(request.getUrl().getHost(), "203.0.113.19")) {
            return this.blockedResponse;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intent intent;
        e.m(view, "view");
        e.m(request, "request");
        LogConfig.debug("RocketWebViewClient", "shouldOverrideUrlLoading isRedirect " + request.isRedirect() + " header " + request.getRequestHeaders());
        Uri fromUri = request.getUrl();
        e.l(fromUri, "getUrl(...)");
        String uriString = fromUri.toString();
        e.l(uriString, "toString(...)");
        LogConfig.debug("RocketWebViewClient", "handleUri " + uriString + " , originUrl " + view.getOriginalUrl());

        if (!StringsKt.startsWith(uriString, "http", false)) {
            // Non-http links are never loaded in the page; they may be offered to another app.
            if (!this.webView.getConfig().blockExternalApps) {
                Uri uri = fromUri;
                String uriString2 = uri.toString();
                e.l(uriString2, "toString(...)");

                Intent viewIntent = new Intent("android.intent.action.VIEW").setData(uri);
                e.l(viewIntent, "setData(...)");
                PackageManager pm = this.context.getPackageManager();

                if (viewIntent.resolveActivity(pm) != null) {
                    intent = viewIntent;
                } else if (StringsKt.startsWith(uriString2, "intent:", false)) {
                    try {
                        intent = Intent.parseUri(uriString2, 1);
                    } catch (URISyntaxException ex) {
                        // A malformed link opens nothing.
                        return true;
                    }
                    // A page may only reach what any link may: no named component or selector.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(pm) == null) {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            if (StringsKt.startsWith(fallbackUrl, "market://", false)) {
                                try {
                                    intent = Intent.parseUri(fallbackUrl, 1);
                                } catch (URISyntaxException ex) {
                                    return true;
                                }
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                if (intent.resolveActivity(pm) == null) {
                                    intent = null;
                                }
                            } else {
                                view.loadUrl(fallbackUrl);
                                intent = null;
                            }
                        } else {
                            intent = null;
                        }
                    }
                } else {
                    intent = null;
                }

                if (intent != null) {
                    ExternalLaunchRequest launchRequest = new ExternalLaunchRequest(this, intent);
                    WebViewCallback callback = this.webView.getWebViewCallback();
                    if (callback != null) {
                        BrowserFragment fragment = (BrowserFragment) callback;
                        Dialog dialog = fragment.confirmDialog;
                        if (dialog == null || !dialog.isShowing()) {
                            Context context = fragment.requireContext();
                            e.l(context, "requireContext(...)");

                            MultiActionListener actionListener = new MultiActionListener(4, launchRequest, fragment);
                            DialogCancelListener dismissListener = new DialogCancelListener(launchRequest, 3);

                            ConfirmWithCheckboxDialog dialog2 = new ConfirmWithCheckboxDialog(context, actionListener, dismissListener);
                            dialog2.title = "提示";
                            dialog2.message = "当前网页请求打开第三方APP，是否打开？";
                            dialog2.checkboxText = "禁止APP打开并不再询问";

                            fragment.confirmDialog = dialog2;
                            dialog2.show();
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
