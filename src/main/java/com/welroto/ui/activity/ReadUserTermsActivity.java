/*
 * Shows the terms of use page in a WebView, loading the URL from a string resource with the cache
 * cleared first. ProgressBarWebViewClient reports start, success and error back through the three
 * callbacks. Each callback switches the screen to exactly one of progress, page or error text.
 * Tapping the toolbar repeatedly opens a confirmation dialog that leads to InputIpDialog.
 */
package com.welroto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.ui.dialog.InputIpDialog;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.ui.view.webview.ProgressBarWebViewClient;
import com.welroto.ui.view.webview.WebViewLoadingCallback;

/**
 * Activity for loading and reading the terms of use.
 * It also has a "secret" function for changing the ip of requests (repeated taps on the toolbar).
 */
public class ReadUserTermsActivity extends BaseActivity implements WebViewLoadingCallback {
	@BindView(R.id.toolbar_read_user_term)
	ButtonToolbar vToolbar;
	@BindView(R.id.webview_user_term)
	WebView vWbView;
	@BindView(R.id.textview_error_loading_user_terms)
	TextView vTxtError;

	ProgressBarFragment progressBarFragment;
	/**
	 * Toolbar taps counted since the last time the dialog opened.
	 */
	int clickCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewsStyleSetter.applyStyle(this);
		setContentView(R.layout.activity_user_terms);
		vWbView.setWebViewClient(new ProgressBarWebViewClient(this));
		// Passing true clears disk files as well as the in-memory cache, so the page is fetched
		// fresh each time.
		vWbView.clearCache(true);
		vWbView.loadUrl(getString(R.string.url_user_terms));
		vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The progress fragment comes from the layout; the page callbacks rely on it to show and
		// hide loading.
		progressBarFragment = (ProgressBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_progress_bar_user_terms);
		setupTitleClick();
	}

	private void setupTitleClick() {
		vToolbar.setTitle(R.string.toolbar_user_terms);
		vToolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The counter climbs from 0 to 10 over the first ten taps, so the eleventh tap
				// opens the dialog and starts the count again from 0.
				if (clickCount == 10) {
					clickCount = 0;
					showIpDialog();
				} else {
					clickCount++;
				}
			}
		});
	}

	private void showIpDialog() {
		// Not cancelable, so only the buttons close it; the negative button just dismisses.
		new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_title_attention)
				.setMessage(R.string.dialog_content_input_ip)
				.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new InputIpDialog(ReadUserTermsActivity.this).show();
					}
				})
				.setNegativeButton(R.string.button_no, null)
				.setCancelable(false)
				.show();
	}


	@Override
	public void onPageError() {
		vTxtError.setVisibility(View.VISIBLE);
		vWbView.setVisibility(View.GONE);
		progressBarFragment.setLoadingVisible(View.GONE);
	}

	@Override
	public void onPageSucceed(String url) {
		vWbView.setVisibility(View.VISIBLE);
		progressBarFragment.setLoadingVisible(View.GONE);
		vTxtError.setVisibility(View.GONE);
	}

	@Override
	public void onPageStart() {
		progressBarFragment.setLoadingVisible(View.VISIBLE);
		vWbView.setVisibility(View.GONE);
		vTxtError.setVisibility(View.GONE);
	}
}
