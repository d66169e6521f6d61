/* Stand-in for the Migu SDK: pay answers status 2 (failed) unless StandIn.pay (1). */
package com.migu.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class MiguSdk {
	/** Last pay: payCode, statement. */
	public static Object[] last;

	public interface IPayCallback {
		void onResult(int status, String[] codes, Object extra);
	}

	public static void initializeApp(Activity activity) {
	}

	public static void pay(Activity activity, String payCode, String billingFile, String extra, String statement,
			IPayCallback callback) {
		last = new Object[] { payCode, statement };
		callback.onResult(StandIn.pay ? 1 : 2, new String[] { payCode }, null);
	}
}
