/* Stand-in for the Weibo game SDK: pay answers code 2 (failed) unless StandIn.pay (1). */
package com.weibo.game.sdk;

import android.app.Activity;

import com.weibo.game.sdk.callback.SinaGameCallBack;

import standin.StandIn;

public class WeiboGameSDKAPI {
	/** Last pay: amount, subject, desc, signature. */
	public static Object[] last;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, int amount, String subject, String desc, String signature,
			SinaGameCallBack callback) {
		last = new Object[] { amount, subject, desc, signature };
		callback.onResult(StandIn.pay ? 1 : 2, StandIn.pay ? "ok" : "failed");
	}
}
