/*
 * Stand-in for the cartoon SMS purchase SDK: an order answers code 1002 (failed) unless
 * StandIn.pay, then 1001 with Paycode and TradeID.
 */
package sms.purchasesdk.cartoon;

import android.app.Activity;

import java.util.HashMap;

import standin.StandIn;

/**
 * Answers each order at once on the caller's thread, ignoring appKey, extraData and key; smsInit
 * does nothing.
 */
public class SMSPaycode {
	private static final SMSPaycode instance = new SMSPaycode();
	/** Last order: appid, paycode. */
	public static Object[] last;
	private String appId;

	public static SMSPaycode getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		return code == 1001 ? "ok" : "failed " + code;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void smsInit(Activity activity, OnSMSPaycodeListener listener) {
	}

	public void smsOrder(Activity activity, String paycode, String extraData, OnSMSPaycodeListener listener, String key) {
		last = new Object[] { appId, paycode };
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Paycode", paycode);
		map.put("TradeID", "T" + System.currentTimeMillis());
		listener.onBillingFinish(StandIn.pay ? 1001 : 1002, StandIn.pay ? map : null);
	}
}
