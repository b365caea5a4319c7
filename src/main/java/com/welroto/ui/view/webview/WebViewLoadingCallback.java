package com.welroto.ui.view.webview;

/**
 * Page loading states reported by {@link ProgressBarWebViewClient}.
 */
public interface WebViewLoadingCallback {

    void onPageStart();

    void onPageError();

    void onPageSucceed(String url);
}
