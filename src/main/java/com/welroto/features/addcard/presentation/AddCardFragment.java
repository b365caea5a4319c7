/*
 * Shows the card gateway page in a WebView and reports its page events to AddCardPresenter, which
 * sets every visible state through the AddCardView methods here. onCreate restores the feature
 * cache and injects the presenter. onViewCreated configures the WebView before attaching itself to
 * the presenter. On success the activity finishes with RESULT_OK and the saved Card under
 * EXTRA_CARD. On errors the screen shows a toast or the retry placeholder.
 */
package com.welroto.features.addcard.presentation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.addcard.di.AddCardComponent;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.addcard.Card;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.webview.ProgressBarWebViewClient;
import com.welroto.ui.view.webview.WebViewLoadingCallback;

public class AddCardFragment extends BaseFragment implements AddCardView, WebViewLoadingCallback {
    public static final String ARG_IS_ADD_CARD_AS_DEFAULT_PAY = "com.welroto.client.ARG_IS_ADD_CARD_AS_DEFAULT_PAY";

    public static final String EXTRA_CARD = "com.welroto.client.EXTRA_CARD";

    @Inject
    AddCardPresenter mPresenter;

    @BindView(R.id.toolbar)
    ButtonToolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pbLoadWebViewPage)
    ProgressBar mPbLoadWebViewPage;
    @BindView(R.id.emptyListErrorPlaceHolder)
    ViewGroup mEmptyListErrorPlaceHolder;

    /**
     * Package-private factory used by AddCardActivity; the flag travels in the arguments, so it
     * survives recreation.
     */
    static Fragment newInstance(boolean isAddCardAsDefaultPay) {
        AddCardFragment fragment = new AddCardFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ADD_CARD_AS_DEFAULT_PAY, isAddCardAsDefaultPay);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_card;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores saved feature state before the component is built from this cache.
        FeatureCache cache = getFeatureCache(this);
        cache.restoreState(savedInstanceState);

        // Defaults to true when the arguments or the key are missing; false only when stored as
        // false.
        final boolean isAddCardAsDefaultPay = getArguments() == null
                || !getArguments().containsKey(ARG_IS_ADD_CARD_AS_DEFAULT_PAY)
                || getArguments().getBoolean(ARG_IS_ADD_CARD_AS_DEFAULT_PAY);

        // Injection fills mPresenter here, so it must finish before onViewCreated uses the
        // presenter.
        AddCardComponent.build(NabiApplication.getInstance().getAppComponent(), cache, isAddCardAsDefaultPay).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back navigation just finishes the activity and sets no result, so the caller gets
        // RESULT_CANCELED unless closeWithSuccess ran first.
        mToolbar.setNavigationOnClickListener(v -> requireActivity().finish());

        setupWebView();

        // Attached last, after the WebView client is set, so pages the presenter loads report
        // their events to this fragment.
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Halts any page still loading while mWebView is still set.
        mWebView.stopLoading();
        super.onDestroyView();
    }

    @OnClick(R.id.btnRetry)
    public void onRetryClicked() {
        mPresenter.onRetryClicked();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // JavaScript, DOM storage and pop-up windows are on and caching is off, so each gateway
        // load fetches the page anew. Wide viewport with overview mode fits the page to the
        // screen, and pinch zoom works without on-screen buttons.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        // Receives this fragment as its WebViewLoadingCallback, whose methods below forward page
        // events to the presenter.
        SecureWebClient secureWebClient = new SecureWebClient(this);
        mWebView.setWebViewClient(secureWebClient);
    }

    @Override
    public void showLoadingProgress() {
        mPbLoadWebViewPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoadWebViewPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWebPage() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebPage() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAddCardError() {
        Toast.makeText(requireContext(), R.string.toast_user_add_card_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeWithSuccess(Card card) {
        FragmentActivity activity = requireActivity();
        // The Card goes back to the starting activity under EXTRA_CARD with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CARD, card));
        activity.finish();
    }

    @Override
    public void showPaymentGatewayLoadError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaymentGatewayLoadError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPaymentGatewayPage(String paymentUrl) {
        mWebView.loadUrl(paymentUrl);
    }

    /**
     * Uses the same message as showAddCardError.
     */
    @Override
    public void showVerifyCardError() {
        Toast.makeText(requireContext(), R.string.toast_user_add_card_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void onPageStart() {
        mPresenter.onPageStartLoading();
    }

    @Override
    public void onPageError() {
        mPresenter.onPageLoadError();
    }

    @Override
    public void onPageSucceed(String url) {
        // url is the address of the finished page; the presenter decides from it whether the card
        // flow has ended.
        mPresenter.onPageLoaded(url);
    }

    /**
     * A static nested class, so it holds only the callback and no implicit fragment reference;
     * apart from this override, page loading follows ProgressBarWebViewClient.
     */
    private static class SecureWebClient extends ProgressBarWebViewClient {

        SecureWebClient(WebViewLoadingCallback callback) {
            super(callback);
        }

        // Refuse to load pages with certificate errors
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

}
