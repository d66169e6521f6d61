/* Stand-in for the MeetFun pay SDK: an order completes unsuccessfully unless StandIn.pay. */
package com.mfkj.pay.sdk;

import android.app.Activity;

import com.mfkj.pay.Result;

import standin.StandIn;

public class MeetFunSdk {
	private static final MeetFunSdk instance = new MeetFunSdk();
	/** Last order: orderId, payCode. */
	public static Object[] last;

	public static MeetFunSdk instance() {
		return instance;
	}

	public void initInActivity(Activity activity) {
	}

	public void payWithAndGame(String orderId, String payCode, String extra, PayListener listener) {
		last = new Object[] { orderId, payCode };
		listener.onOrderComplete(StandIn.pay, new Result(orderId, StandIn.pay ? "ok" : "failed"));
	}
}
