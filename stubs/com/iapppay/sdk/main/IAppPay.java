/* Stand-in for the iapppay SDK's entry: startPay answers 3 (failed) unless StandIn.pay (0). */
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayResultCallback;

import standin.StandIn;

public class IAppPay {
	/** Last startPay params. */
	public static String last;

	public static void init(Activity activity, int orientation, String appId) {
	}

	public static void startPay(Activity activity, String params, IPayResultCallback callback) {
		last = params;
		callback.onPayResult(StandIn.pay ? 0 : 3, "", StandIn.pay ? "ok" : "failed");
	}
}
