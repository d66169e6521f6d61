/*
 * Stand-in for the AliTv SDK's entry: init answers success; the first auth check authorizes (the
 * auth listener hears it on the main looper) and answers false; the user is made from the app key;
 * pay answers cancelled unless StandIn.pay.
 */
package com.de.aligame.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import standin.StandIn;

public class AliTvSdk {
	static String appKey;
	static IAuthListener auth;

	public static void logSwitch(boolean on) {
	}

	public static void init(Activity activity, String key, String secret, IInitListener init, IAuthListener authListener) {
		appKey = key;
		auth = authListener;
		init.onInitFinish();
	}

	public static void payFromServer(String desc, int money, String order, String notifyUrl, IPayListener listener) {
		if (StandIn.pay) {
			listener.onSuccess(desc, 0);
		} else {
			listener.onCancel(desc, 0);
		}
	}

	public static void destroy() {
	}

	public static class Account {
		static boolean authorized;

		public static boolean checkAuthAndLogin() {
			if (!authorized) {
				authorized = true;
				new Handler(Looper.getMainLooper()).post(() -> auth.onAuthSucess(0));
				return false;
			}
			return true;
		}

		public static void changeAccount() {
			authorized = false;
		}

		public static void getUserInfo(IGetUserinfoListener listener) {
			listener.onSuccess(new com.de.aligame.tv.models.BaodianUserInfo("ali-" + appKey));
		}
	}
}
