/*
 * Shows a half-height dialog that the user cannot cancel. It loads a URL from its arguments into a
 * web view with JavaScript enabled, and the page's script can then drive the app. newInstance
 * stores the URL, onCreate reads it into url, onViewCreated configures the web view and loads the
 * page, and onStart sizes the window. SecureWebClient gets this dialog as its
 * WebViewLoadingCallback, so onPageStart, onPageSucceed and onPageError switch between the
 * spinner, the content and the error controls, or close the dialog. Page script reaches call
 * through the "netfiHandler" interface to open the drivers screen or close the dialog.
 */
package com.welroto.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.webview.Method;
import com.welroto.controller.webview.MethodContainer;
import com.welroto.controller.webview.MethodFactoryImpl;
import com.welroto.controller.webview.OpenDriversMethod;
import com.welroto.features.mydrivers.presentation.MyDriversActivity;
import com.welroto.model.enumeration.MethodTypes;
import com.welroto.ui.view.webview.ProgressBarWebViewClient;
import com.welroto.ui.view.webview.WebViewLoadingCallback;
import com.welroto.util.UiUtils;

public class SharingWebViewDialog extends BaseDialog implements WebViewLoadingCallback {

	@BindView(R.id.webviewMainContent)
	WebView mWebViewContent;

	@BindView(R.id.progressLoadData)
	ProgressBar mProgressPartnerDialog;

	@BindView(R.id.tvErrorLabel)
	TextView mTvErrorLabel;

	@BindView(R.id.ivCloseDialog)
	ImageView mIvCloseDialog;

	@BindView(R.id.btnReloadPage)
	Button mBtnReLoadPage;

	private String url;

	/**
	 * The URL goes into the arguments bundle under "url" rather than a constructor, so it survives
	 * the framework recreating the fragment.
	 */
	public static SharingWebViewDialog newInstance(String partnerProgramUrl) {

		SharingWebViewDialog dialog = new SharingWebViewDialog();

		Bundle args = new Bundle();
		args.putString("url", partnerProgramUrl);
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		Window window = dialog.getWindow();
		// getWindow can return null, so the no-title feature is requested only when a window
		// exists, and before any content is set.
		if(null != window)
			window.requestFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and outside taps don't close the dialog. It closes only through dismiss
		// calls from a page error, the page script or the close icon.
		setCancelable(false);
		loadUrlArgument();
	}

	/**
	 * Reads the URL that newInstance stored; loadWebContent later passes url straight to loadUrl.
	 */
	private void loadUrlArgument() {
		final Bundle arguments = getArguments();
		if (arguments == null || !arguments.containsKey("url"))
			dismiss();

		url = arguments.getString("url");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadWebContent();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_sharing_web_view;
	}

	/**
	 * Runs on the first view creation and again from the reload button. Each time it re-applies
	 * the settings and re-registers the client and the JavaScript interface on the same web view.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	private void loadWebContent() {

		final WebSettings webSettings = mWebViewContent.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);

		// With caching off and the cache cleared before each load, a reload fetches the page again
		// instead of showing a stored copy.
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setDomStorageEnabled(true);

		mWebViewContent.setWebViewClient(new SecureWebClient(this));
		// Exposes this dialog's @JavascriptInterface methods to page script under the name
		// "netfiHandler"; call is the only one.
		mWebViewContent.addJavascriptInterface(this, "netfiHandler");
		mWebViewContent.clearCache(true);
		mWebViewContent.loadUrl(url);
	}

	@Override
	public void onStart() {
		super.onStart();
		adjustDialogHeight();
	}

	/**
	 * Makes the window full width and half the display height. For example, a 1920-pixel-high
	 * display gives a 960-pixel-tall dialog. Nothing happens if the activity is no longer alive.
	 */
	private void adjustDialogHeight() {
		final FragmentActivity activity = getActivity();
		if (UiUtils.isActivityAlive(activity)) {
			final Window window = getDialog().getWindow();
			if (null != window)
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						activity.getResources().getDisplayMetrics().heightPixels / 2);
		}
	}


	/**
	 * Cancels any load that hits an SSL certificate error instead of proceeding with it.
	 */
	private static class SecureWebClient extends ProgressBarWebViewClient {

		public SecureWebClient(WebViewLoadingCallback callback) {
			super(callback);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
		}
	}

	@Override
	public void onPageError() {
		dismiss();
	}

	@Override
	public void onPageSucceed(String url) {
		// The callback can arrive after the fragment is detached, so views are touched only while
		// it is added.
		if (!isAdded())
			return;
		mProgressPartnerDialog.setVisibility(View.GONE);
		mTvErrorLabel.setVisibility(View.GONE);
		mIvCloseDialog.setVisibility(View.GONE);
		mBtnReLoadPage.setVisibility(View.GONE);
		mWebViewContent.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStart() {
		mProgressPartnerDialog.setVisibility(View.VISIBLE);
		mTvErrorLabel.setVisibility(View.GONE);
		mIvCloseDialog.setVisibility(View.GONE);
		mBtnReLoadPage.setVisibility(View.GONE);
	}

	// Called by the page's JavaScript through the "netfiHandler" interface
	@JavascriptInterface
	public void call(String methodString) {
		// JavaScript interface calls arrive on a WebView worker thread, not the main thread. The
		// JSON string is parsed into a container, the factory builds a Method from it, and only
		// the OPENDRIVERS and CLOSEVIEW types are acted on; any other type is ignored.
		final MethodContainer methodContainer = ParserJsonIglow.parseMethod(methodString);
		final Method method = new MethodFactoryImpl().makeMethod(methodContainer);
		if (MethodTypes.OPENDRIVERS.equals(method.getMethodType()))
			openDriversScreen((OpenDriversMethod) method);
		else if (MethodTypes.CLOSEVIEW.equals(method.getMethodType()))
			dismiss();
	}

	/**
	 * Starts the drivers screen only while a context is available, then always dismisses. The
	 * method argument's contents aren't read.
	 */
	private void openDriversScreen(OpenDriversMethod method) {
		final Context context = getContext();
		if (null != context)
			startActivity(MyDriversActivity.getStartIntent(context));
		dismiss();
	}

	/**
	 * The view binder wires this to the close icon; it closes the dialog whatever the load state.
	 */
	@OnClick
	public void onErrorCloseClick() {
		dismiss();
	}

	/**
	 * Re-runs the whole setup and reloads url with an empty cache.
	 */
	@OnClick
	public void onReloadPageClick() {
		loadWebContent();
	}

}
