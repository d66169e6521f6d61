/* Stand-in for the Unicom dcLoader SDK: pay answers flag 2 (failed) unless StandIn.pay (1). */
package com.unicom.dcLoader;

import android.app.Activity;

import standin.StandIn;

public class Utils {
	private static final Utils instance = new Utils();
	/** Last pay: payCode, mothType (null offline), statement (null offline). */
	public static Object[] last;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void payOnline(Activity activity, String payCode, String mothType, String statement,
			UnipayPayResultListener listener) {
		last = new Object[] { payCode, mothType, statement };
		answer(payCode, listener);
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		last = new Object[] { payCode, null, null };
		answer(payCode, listener);
	}

	private static void answer(String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, StandIn.pay ? 1 : 2, 0, StandIn.pay ? "" : "failed");
	}
}
