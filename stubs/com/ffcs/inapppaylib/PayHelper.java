/* Stand-in for the Tianyi in-app pay SDK: replies to the given handler with 293 (failed) unless StandIn.pay (292). */
package com.ffcs.inapppaylib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.ffcs.inapppaylib.bean.response.BaseResponse;

import standin.StandIn;

public class PayHelper {
	private static final PayHelper instance = new PayHelper();
	/** Last pay: appId, payCode, phone. */
	public static Object[] last;
	private String appId;

	public static PayHelper getInstance(Context context) {
		return instance;
	}

	public void init(String appId, String appSecret) {
		this.appId = appId;
	}

	public void pay(Activity activity, String payCode, String phone, Handler handler, String extra) {
		last = new Object[] { appId, payCode, phone };
		handler.obtainMessage(StandIn.pay ? 292 : 293, new BaseResponse(StandIn.pay ? "0" : "1", StandIn.pay ? "ok" : "failed"))
				.sendToTarget();
	}
}
