/*
 * Activity that registers itself with PayUiControl and publishes two main-thread handlers, which
 * other code uses to show or cancel a long tips toast. On a first start it sends PayUiControl
 * message 1 or 2, depending on the payType extra. The handlers are static, so each new instance
 * replaces the previous ones.
 */
package com.og.unite.charge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import dravovan.PayUiControl;
import dravovan.StringUtils;

/**
 * The pay page: binds itself to PayUiControl and starts the pay (1, preset pay type) or the
 * pay-type choice (2); with isAgain it only shows the result.
 */
public class PayUIActivity extends Activity {
	/** What 3: show the buying tips (childCurrencyName). */
	public static Handler handler;
	/** What 4: dismiss the quick tips. */
	public static Handler uiHandler;

	private Toast tips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayUiControl.getInstance().bindActivity(this);
		// Both handlers run on the main looper, which Toast needs. They are published before the
		// pay message goes out, so code that reacts to it can already post 3 or 4.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 3) {
					tips = Toast.makeText(PayUIActivity.this, msg.getData().getString("childCurrencyName"), Toast.LENGTH_LONG);
					tips.show();
				}
			}
		};
		uiHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The null check covers a message 4 that arrives before any message 3 has made a
				// toast.
				if (msg.what == 4 && tips != null) {
					tips.cancel();
				}
			}
		};
		// A relaunch with isAgain skips the message, so no second pay or choice starts.
		if (!getIntent().getBooleanExtra("isAgain", false)) {
			Message msg = new Message();
			// An empty payType gives 2, the pay-type choice; any other value gives 1, pay with the
			// preset type.
			msg.what = StringUtils.isEmpty(getIntent().getStringExtra("payType")) ? 2 : 1;
			PayUiControl.getInstance().handler.sendMessage(msg);
		}
	}
}
