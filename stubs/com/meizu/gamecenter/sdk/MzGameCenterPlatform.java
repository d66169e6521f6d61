/*
 * Stand-in for Meizu's game centre: init answers; login signs in a user made from the app id; pay
 * answers cancelled (2) unless StandIn.pay. The last listeners are kept for tests.
 */
package com.meizu.gamecenter.sdk;

import android.app.Activity;

import standin.StandIn;

public class MzGameCenterPlatform {
	static String appId;
	public static MzLoginListener lastLogin;
	public static MzPayListener lastPay;

	public static void init(Activity activity, String id, String key) {
		appId = id;
	}

	public static void login(Activity activity, MzLoginListener listener) {
		lastLogin = listener;
		String uid = "mz-" + appId;
		listener.onLoginResult(0, new MzAccountInfo(uid, uid, "session-" + uid), "ok");
	}

	public static void payOnline(Activity activity, MzBuyInfo info, MzPayListener listener) {
		lastPay = listener;
		listener.onPayResult(StandIn.pay ? 0 : 2, info, StandIn.pay ? "ok" : "cancel");
	}
}
