/*
 * Stand-in for Xiaomi's game centre: login signs in a user made from the app id and key; pay
 * answers cancelled (-18004) unless StandIn.pay (0). The last login listener is kept for tests.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import standin.StandIn;

public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();
	private static MiAppInfo appInfo;
	public OnLoginProcessListener lastLogin;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Activity activity, MiAppInfo info) {
		appInfo = info;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		lastLogin = listener;
		listener.finishLoginProcess(0, new MiAccountInfo(Math.abs((long) appInfo.appId.hashCode()), "session-" + appInfo.appKey));
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		listener.finishPayProcess(StandIn.pay ? 0 : -18004);
	}
}
