/* Stand-in for the Efida fee SDK: pay answers efidaFeeFailed unless StandIn.pay. */
package com.efida.impl;

import android.app.Activity;

import com.efida.inface.EfidaFeeResultListener;

import standin.StandIn;

public class EfidaFee {
	private static final EfidaFee instance = new EfidaFee();
	/** Last pay: coins, productName, statement, payCode. */
	public static Object[] last;

	public static EfidaFee getInstance() {
		return instance;
	}

	public void appInit(Activity activity) {
	}

	public void pay(Activity activity, int coins, String productName, int count, String statement, String payCode,
			String userId, EfidaFeeResultListener listener) {
		last = new Object[] { coins, productName, statement, payCode };
		if (StandIn.pay) {
			listener.efidaFeeSucceed(0, 0, userId, productName, coins, statement);
		} else {
			listener.efidaFeeFailed(statement, "failed", -1);
		}
	}
}
