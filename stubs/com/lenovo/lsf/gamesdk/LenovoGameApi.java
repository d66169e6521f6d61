/* Stand-in for the Lenovo game SDK: doPay answers 1003 (failed) unless StandIn.pay (1001). */
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class LenovoGameApi {
	/** Last request passed to doPay. */
	public static GamePayRequest last;

	public static class GamePayRequest {
		public final Map<String, Object> params = new HashMap<String, Object>();

		public void addParam(String key, Object value) {
			params.put(key, value);
		}
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}

	public static void doSingleInit(Activity activity, String appId) {
	}

	public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult callback) {
		last = request;
		callback.onPayResult(StandIn.pay ? 1001 : 1003, "", StandIn.pay ? "ok" : "failed");
	}
}
