/*
 * Runs one payment. pay records the caller, starts PayResultManager and asks the server's /order
 * endpoint. handlePayMessage then picks the channel named by the order's payType and starts it
 * with the whole order text. If no channel matches, the payment ends with code 20.
 */
package dravovan;

import android.app.Activity;

import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for an order off the main thread and hands it, on the main thread, to
 * handlePayMessage, which starts the order's channel.
 */
public class BasePayCenter {
	protected Activity activity;
	protected PayStatusListener listener;
	protected String productId;
	protected boolean payStarted;

	public void pay(Activity activity, String payType, String username, String productName,
			String orderId, String extendData, String clientExData, PayStatusListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.productId = productName;
		this.payStarted = false;
		// Started first so that the notifyResult calls in handlePayMessage have the listener.
		PayResultManager.getInstance(activity).start(listener);
		ChannelInfo.getInstance(activity).setProductId(productName);
		Map<String, String> params = new HashMap<String, String>();
		params.put("payType", payType);
		params.put("roleName", username);
		params.put("productId", productName);
		// Null optional fields are sent as empty text.
		params.put("orderId", orderId == null ? "" : orderId);
		params.put("extendData", extendData == null ? "" : extendData);
		params.put("clientExData", clientExData == null ? "" : clientExData);
		HttpUtil.askServer("/order", params, new HttpUtil.Answer() {
			@Override
			public void onAnswer(String order) {
				handlePayMessage(2222, order == null ? "" : order);
			}
		});
	}

	public void handlePayMessage(int msgType, String orderJson) {
		String payType = "";
		try {
			JSONObject order = new JSONObject(orderJson);
			// Lower-cased so the factory lookup ignores the server's casing. If the order does not
			// parse, payType stays empty and the empty name is looked up.
			payType = order.getString("payType").toLowerCase();
			PayResultManager.getInstance(activity).setOrderId(order.optString("statement"));
		} catch (Exception e) {
			OGSdkLogUtil.log("OGSDK", "BasePayCenter order parse error");
		}
		ChannelLifecycle channel = PayChannelFactory.getChannel(activity, payType);
		if (channel == null) {
			PayResultManager.getInstance(activity).notifyResult(20);
			return;
		}
		channel.attach(activity);
		// The channel receives the whole order JSON, not just payType.
		channel.startPay(orderJson);
	}
}
