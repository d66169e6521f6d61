/* Stand-in for the Yummy billing SDK: init succeeds; makePayment answers onFail unless StandIn.pay. */
package org.yummysdk.lib;

import android.app.Activity;

import standin.StandIn;

public class YMBillingInterface {
	/** Last payment: chargepoint, name, price, extraInfo. */
	public static Object[] last;

	public static void init(Activity activity, String appId, int mode, YMBillingCallback callback) {
		callback.onInitSuccess(appId);
	}

	public static void makePayment(Activity activity, String chargepoint, String name, int price, String extraInfo,
			int payType, YMBillingCallback callback) {
		last = new Object[] { chargepoint, name, price, extraInfo };
		if (StandIn.pay) {
			callback.onSuccess(chargepoint);
		} else {
			callback.onFail(chargepoint, 1);
		}
	}
}
