/*
 * Stand-in for the Wo Unicom SMS pay SDK: payAsDuanDai takes the order, sendConfirmSMS answers
 * requestFailed unless StandIn.pay (requestOrderSuccessed).
 */
package com.unicom.wounipaysms.duandai;

import android.content.Context;
import android.os.Bundle;

import com.unicom.wounipaysms.delegate.RequestDelegate;

import standin.StandIn;

public class WoUniPay {
	private static WoUniPay instance;
	/** Last order passed to payAsDuanDai. */
	public static Bundle last;
	private RequestDelegate delegate;

	public static WoUniPay getInstance(Context context) {
		if (instance == null) {
			instance = new WoUniPay();
		}
		return instance;
	}

	public void payAsDuanDai(Bundle order, RequestDelegate delegate) {
		last = order;
		this.delegate = delegate;
		delegate.requestSuccessed("order " + order.getString("cporderId"));
	}

	public void sendConfirmSMS() {
		if (StandIn.pay) {
			delegate.requestOrderSuccessed();
		} else {
			delegate.requestFailed(1, "failed");
		}
	}
}
