/*
 * Stand-in for Sogou's game platform: init answers success; login and switch sign in a user made
 * from the app's package; pay answers failure unless StandIn.pay.
 */
package com.sogou.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

import java.util.Map;

import standin.StandIn;

public class SogouGamePlatform {
	private static final SogouGamePlatform instance = new SogouGamePlatform();

	public static SogouGamePlatform getInstance() {
		return instance;
	}

	public void init(Context context, InitCallbackListener listener) {
		listener.initSuccess();
	}

	public void login(Activity activity, LoginCallbackListener listener) {
		listener.loginSuccess(0, user(activity));
	}

	public void switchUser(Activity activity, SwitchUserListener listener) {
		listener.switchSuccess(0, user(activity));
	}

	public void pay(Activity activity, Map<String, Object> params, PayCallbackListener listener, boolean show) {
		if (StandIn.pay) {
			listener.paySuccess("0", "ok");
		} else {
			listener.payFail(1, String.valueOf(params.get("app_data")), "failed");
		}
	}

	private static UserInfo user(Activity activity) {
		long id = Math.abs((long) activity.getPackageName().hashCode());
		return new UserInfo(id, "session-" + id);
	}
}
