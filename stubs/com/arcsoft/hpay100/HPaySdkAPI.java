/* Stand-in for the HPay SDK's entry: pay answers status 2 (failed) unless StandIn.pay (1). */
package com.arcsoft.hpay100;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class HPaySdkAPI {
	/** Last pay: statementId, appKey, gamePay, productName, productDesc. */
	public static Object[] last;

	public static void initHPaySdk(Context context) {
	}

	public static void startHPaySdk(Activity activity, int mode, String statementId, String appKey, int gamePay,
			String productName, String productDesc, HPaySdkCallback callback) {
		last = new Object[] { statementId, appKey, gamePay, productName, productDesc };
		callback.payResult(new HPaySdkResult(StandIn.pay ? 1 : 2, StandIn.pay ? null : "failed"));
	}
}
