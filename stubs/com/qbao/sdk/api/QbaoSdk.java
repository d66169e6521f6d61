/*
 * Stand-in for the Qbao SDK: init signs in a user made from the app id (1); pay answers cancelled
 * (3) unless StandIn.pay (1).
 */
package com.qbao.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class QbaoSdk {
	public static void initSDK(Activity activity, String appId, String random, ILoginCallback callback) {
		callback.onResult(1, "qbao-" + appId, null);
	}

	public static void pay(Activity activity, String param, IPayCallback callback) {
		callback.onResult(StandIn.pay ? 1 : 3, param, null);
	}

	public interface ILoginCallback {
		void onResult(int code, String userId, Object obj);
	}

	public interface IPayCallback {
		void onResult(int code, String propId, Object obj);
	}
}
