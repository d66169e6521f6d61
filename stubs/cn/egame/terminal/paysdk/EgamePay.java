/* Stand-in for the Egame pay SDK: pay answers cancelled unless StandIn.pay. */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

import standin.StandIn;

public class EgamePay {
	public static void init(Activity activity) {
	}

	@SuppressWarnings("rawtypes")
	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		if (StandIn.pay) {
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}
}
