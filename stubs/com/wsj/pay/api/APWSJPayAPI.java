/* Stand-in for the WSJ pay SDK: launchPay answers result code 2 (failed) unless StandIn.pay (0). */
package com.wsj.pay.api;

import android.app.Activity;

import com.wsj.pay.api.request.APWSJGoodsRequest;

import standin.StandIn;

public class APWSJPayAPI {
	/** Last request passed to launchPay. */
	public static APWSJGoodsRequest last;

	public static void setPath(String path) {
	}

	public static void init(Activity activity) {
	}

	public static void setEnv(String env) {
	}

	public static void setLogEnable(boolean enable) {
	}

	public static void launchPay(Activity activity, APWSJGoodsRequest request, IAPWSJPayCallBack callback) {
		last = request;
		APWSJResponse response = new APWSJResponse();
		response.resultCode = StandIn.pay ? 0 : 2;
		callback.WSJPayCallBack(response);
	}
}
