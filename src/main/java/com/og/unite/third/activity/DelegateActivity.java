/*
 * Hosts a web page in a WebView with JavaScript on and exposes this activity to the page as ogsdk.
 * When the page calls onResult, the result is wrapped in an Intent. For the qianbao type it is
 * passed to QianbaoChannel, and then the activity closes.
 */
package com.og.unite.third.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.og.sdk.util.log.OGSdkLogUtil;

import dravovan.QianbaoChannel;

/**
 * Shows a third party's web page (extra "params": Bundle with "loadUrl"). The page hands its
 * outcome to ogsdk.onResult(json); it goes back to the channel named by "thirdType" as
 * onActivityResult(requestType, 0, data) with "requestFrom" (the requestType) and "result".
 */
public class DelegateActivity extends Activity {
	private int requestType;
	private String thirdType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestType = getIntent().getIntExtra("requestType", 0);
		thirdType = getIntent().getStringExtra("thirdType");
		Bundle params = getIntent().getBundleExtra("params");
		String loadUrl = params == null ? null : params.getString("loadUrl");
		OGSdkLogUtil.log("OGSDK", "DelegateActivity " + thirdType + " loadUrl = " + loadUrl);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(this, "ogsdk");
		setContentView(webView);
		webView.loadUrl(loadUrl);
	}

	@JavascriptInterface
	public void onResult(final String result) {
		// JavaScript calls arrive on a WebView background thread, so the work moves to the UI
		// thread, where finish and the channel call belong.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent data = new Intent();
				data.putExtra("requestFrom", requestType);
				data.putExtra("result", result);
				// Only qianbao is routed; for any other thirdType the page just closes and the
				// result goes nowhere.
				if ("qianbao".equals(thirdType)) {
					QianbaoChannel.getInstance().onActivityResult(requestType, 0, data);
				}
				finish();
			}
		});
	}
}
