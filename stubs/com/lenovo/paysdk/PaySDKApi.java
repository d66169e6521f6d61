/* Stand-in for the Lenovo pay SDK's entry: pay answers a failed ResultBean unless StandIn.pay. */
package com.lenovo.paysdk;

import android.app.Activity;

import standin.StandIn;

public class PaySDKApi {
	/** Last request passed to pay. */
	public static PayRequest last;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, PayRequest request, IPayResultCallback callback) {
		last = request;
		callback.onPayResult(new IPayResultCallback.ResultBean(StandIn.pay, StandIn.pay ? "0" : "failed"));
	}
}
