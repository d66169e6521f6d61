/* Stand-in for the DSms SMS billing SDK's entry: init succeeds; pay answers smsFail unless StandIn.pay. */
package com.acying.dsms;

import android.app.Activity;

import standin.StandIn;

public class DSms {
	/** Last pay: price, tip, haveConfirm. */
	public static Object[] last;

	public static void init(Activity activity, InitCallBack callBack) {
		callBack.initRe(0);
	}

	/**
	 * Sends no SMS and answers at once.
	 */
	public static void pay(Activity activity, int price, String tip, boolean haveConfirm, long delay, SMSListener listener) {
		last = new Object[] { price, tip, haveConfirm };
		if (StandIn.pay) {
			listener.smsOK();
		} else {
			listener.smsFail(-1);
		}
	}
}
