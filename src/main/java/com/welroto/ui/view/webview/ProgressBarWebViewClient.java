/*
 * Turns WebView page-load events into three calls on the screen's callback: start, error and
 * success. One error flag is shared across the overrides; it is cleared when a page starts and set
 * by either error override, so onPageFinished can tell a failed load from a good one.
 */
package com.welroto.ui.view.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that reports the page start, error and success to its screen, which shows or hides its progress bar.
 */
public class ProgressBarWebViewClient extends WebViewClient {

    private final WebViewLoadingCallback callback;
    private boolean error;

    public ProgressBarWebViewClient(WebViewLoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        error = false;
        callback.onPageStart();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webError) {
        super.onReceivedError(view, request, webError);
        // Only main-frame failures count, so a failed image or script still lets the page report
        // success.
        if (request.isForMainFrame()) {
            error = true;
            callback.onPageError();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From M on, errors arrive through the request-based overload, so skipping them here keeps
        // one failure from being reported twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            error = true;
            callback.onPageError();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // WebView calls onPageFinished even after a failed load, so success is reported only when
        // no error came since the last start.
        if (!error) {
            callback.onPageSucceed(url);
        }
    }
}
