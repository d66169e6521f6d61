/*
 * Stand-in for the Skymobi pay SDK's server: replies to the handler given to init as message 1000,
 * "msg_code=100&pay_status=101&pay_price=..&error_code=.." (failed) unless StandIn.pay (status 102).
 */
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import standin.StandIn;

public class SkyPayServer {
	private static final SkyPayServer instance = new SkyPayServer();
	/** Last order string passed to startActivityAndPay. */
	public static String last;
	private Handler handler;

	public static SkyPayServer getInstance() {
		return instance;
	}

	public int init(Handler handler) {
		this.handler = handler;
		return 0;
	}

	public int startActivityAndPay(Activity activity, String orderInfo) {
		last = orderInfo;
		String price = "0";
		for (String kv : orderInfo.split("&")) {
			if (kv.startsWith("price=")) {
				price = kv.substring(6);
			}
		}
		handler.obtainMessage(1000, "msg_code=100&pay_status=" + (StandIn.pay ? "102" : "101&error_code=1")
				+ "&pay_price=" + price).sendToTarget();
		return 0;
	}
}
