package app.browser.web;

import android.webkit.DownloadListener;

import logging.LogConfig;

import com.bumptech.glide.f;

public final class DownloadLogger implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogConfig.debug("NestedScrollWebView2", "on download start url " + url + " , ua " + userAgent + " , mimetype " + mimetype + " , content length " + f.L(contentLength) + "  ");
    }
}
