/*
 * Shows one full-screen WebView, with JavaScript enabled, that loads the URL passed in the "url"
 * extra.
 */
package com.ixvotec.base.util.webview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

	/**
	 * requestCode comes back in the caller's onActivityResult. This activity never calls
	 * setResult, so the result code there is RESULT_CANCELED.
	 */
	public static void StartWebViewActivity(Activity activity, String url, int requestCode) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", url);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain client keeps link navigation inside this view instead of an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
