/*
 * Stand-in for the Nearme game centre: login signs in; token and ssoid are made from the app key;
 * both pays answer failure unless StandIn.pay.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.GameCenterSettings;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import standin.StandIn;

public class GameCenterSDK {
	private static final GameCenterSDK instance = new GameCenterSDK();
	private static String appKey = "";

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public static void init(GameCenterSettings settings, Context context) {
		appKey = settings.appKey;
	}

	public void doLogin(Activity activity, ApiCallback callback) {
		callback.onSuccess("login ok");
	}

	public void doGetTokenAndSsoid(ApiCallback callback) {
		callback.onSuccess("{\"token\":\"token-" + appKey + "\",\"ssoid\":\"ssoid-" + appKey + "\"}");
	}

	public void doPay(Activity activity, PayInfo info, ApiCallback callback) {
		answer(callback);
	}

	public void doSinglePay(Activity activity, PayInfo info, SinglePayCallback callback) {
		answer(callback);
	}

	private static void answer(ApiCallback callback) {
		if (StandIn.pay) {
			callback.onSuccess("pay ok");
		} else {
			callback.onFailure("pay failed", 1);
		}
	}
}
