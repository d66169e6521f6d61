/*
 * Relays one payment. It forwards the payment_params extras plus PayTag to the pay page and waits
 * for the page's result under the caller's request_code. It then passes that result to
 * UmPayBankChannel or VivoPayChannel and closes.
 */
package com.og.unite.charge.third.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dravovan.UmPayBankChannel;
import dravovan.VivoPayChannel;

import standin.PayPageActivity;

/**
 * Opens the pay page for its PayTag ("umpaybank" or "vivodanji") with payment_params, for a result
 * under request_code, and hands that result to the channel of the tag. The pay pages belong to the
 * pay SDKs; stubs/ stands in for them (standin.PayPageActivity).
 */
public class DelegatePayActivity extends Activity {
	private String payTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payTag = getIntent().getStringExtra("PayTag");
		Intent page = new Intent(this, PayPageActivity.class);
		page.putExtras(getIntent().getBundleExtra("payment_params"));
		page.putExtra("PayTag", payTag);
		// A missing request_code gives 0, which still delivers a result because it is not
		// negative.
		startActivityForResult(page, getIntent().getIntExtra("request_code", 0));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ("umpaybank".equals(payTag)) {
			UmPayBankChannel.getInstance().onActivityResult(requestCode, resultCode, data);
		} else {
			VivoPayChannel.getInstance().onActivityResult(requestCode, resultCode, data);
		}
		finish();
	}
}
