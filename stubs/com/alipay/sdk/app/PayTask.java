/* Stand-in for Alipay's PayTask: pay answers status 6001 (cancelled) unless StandIn.pay (9000). */
package com.alipay.sdk.app;

import android.app.Activity;

import standin.StandIn;

public class PayTask {
	/** Last order string passed to pay. */
	public static volatile String last;

	public PayTask(Activity activity) {
	}

	public String getVersion() {
		return "standin";
	}

	/**
	 * Returns at once; Alipay's PayTask blocks while its pay screen is shown.
	 */
	public String pay(String orderInfo) {
		last = orderInfo;
		return "resultStatus={" + (StandIn.pay ? "9000" : "6001") + "};memo={};result={" + orderInfo + "}";
	}
}
