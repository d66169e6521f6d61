/*
 * Stand-in for the Anzhi user centre: init answers; login answers key_login 200 with a user made
 * from the app key; pay answers key_pay 200 when StandIn.pay, else the back key on "gamePay".
 */
package com.anzhi.usercenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;

import standin.StandIn;

public class AnzhiUserCenter {
	private static AnzhiUserCenter instance;
	private CPInfo cpInfo;
	private KeybackCall keyback;
	/** The game's callback; every answer goes to it. */
	public AnzhiCallback callback;

	public static AnzhiUserCenter getInstance() {
		if (instance == null) {
			instance = new AnzhiUserCenter();
		}
		return instance;
	}

	public void azinitSDK(Activity activity, CPInfo info, InitSDKCallback init, Object unused) {
		cpInfo = info;
		init.initSdkCallcack();
	}

	public void setOpendTestLog(boolean on) {
	}

	public void setKeybackCall(KeybackCall call) {
		keyback = call;
	}

	public void setCallback(AnzhiCallback call) {
		callback = call;
	}

	public void setActivityOrientation(int orientation) {
	}

	/**
	 * Answers at once, with none of the login screen that Anzhi's SDK shows.
	 */
	public void login(Context context, boolean show) {
		String uid = "anzhi-" + cpInfo.appKey;
		callback.onCallback(cpInfo, "{\"callback_key\":\"key_login\",\"code\":200,\"uid\":\"" + uid
				+ "\",\"sid\":\"sid-" + uid + "\",\"login_name\":\"" + uid + "\"}");
	}

	public void pay(Context context, int type, float price, String desc, String orderId) {
		if (StandIn.pay) {
			callback.onCallback(cpInfo, "{\"callback_key\":\"key_pay\",\"code\":200,\"order_id\":\"" + orderId + "\"}");
		} else {
			keyback.KeybackCall("gamePay");
		}
	}
}
