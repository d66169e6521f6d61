/* Stand-in for the imread pay SDK's Payment: answers 202 (cancelled) unless StandIn.pay (200). */
package com.imread.pay;

import android.app.Activity;

import standin.StandIn;

public class Payment {
	/** Last pay: thirdPartyId, statement, price, productName, productDesc. */
	public static Object[] last;
	private final int thirdPartyId;
	private final PaymentListener listener;

	public Payment(Activity activity, int thirdPartyId, int mode, PaymentListener listener) {
		this.thirdPartyId = thirdPartyId;
		this.listener = listener;
	}

	public void pay(String statement, int price, String productName, String productDesc, String from) {
		last = new Object[] { thirdPartyId, statement, price, productName, productDesc };
		listener.onCompleted(StandIn.pay ? 200 : 202, "");
	}
}
