/*
 * Connects the channel framework to an SMS paycode SDK. init reads appid and appkey from JSON and,
 * on the UI thread, registers them and initialises the SDK with this object as its listener.
 * orderDetails parses statement and payCode and posts message 30000 to the inherited handler. That
 * handler's handleMessage calls startPay, which places the order with smsOrder, and the SDK
 * answers through onBillingFinish, which maps the outcome onto notifyResult. smsPaycode is
 * assigned only in initSdk, so init must have run before an order reaches startPay.
 */
package dravovan;

import android.os.Message;

import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sms.purchasesdk.cartoon.OnSMSPaycodeListener;
import sms.purchasesdk.cartoon.SMSPaycode;

public class CartoonThirdPay extends ThirdPayBase implements OnSMSPaycodeListener {

	private static CartoonThirdPay instance;
	public SMSPaycode smsPaycode;
	/**
	 * Passed unchanged as the extra-data argument of every smsOrder call; nothing here assigns it.
	 */
	private String extraData = "";
	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static CartoonThirdPay getInstance() {
		if (instance == null)
			instance = new CartoonThirdPay();
		return instance;
	}

	/**
	 * 初始化自有SDK
	 * 
	 * @param appid
	 * @param appkey
	 */
	final void initSdk(String appid, String appkey) {
		smsPaycode = SMSPaycode.getInstance();
		// setAppInfo and smsInit sit in separate try blocks, so if registering the app info fails,
		// the failure is printed and smsInit is still attempted.
		try {
			smsPaycode.setAppInfo(appid, appkey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			smsPaycode.smsInit(activity, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		OGSdkLogUtil.info("CartoonThird..." + "msg.what = " + msg.what);
		// 在这里根据不同的状态调用不同的计费函数
		switch (msg.what) {
		// 30000 is the what value that orderDetails puts on its message, so this branch takes the
		// pay code and statement out of the Bundle and passes them to startPay.
		case 30000:
			startPay(msg.getData().getString("mPayCode"), msg.getData().getString("mStatement"));
			OGSdkLogUtil.info("CartoonThird initializeApp");
			break;
		}
	}
	
	@Override
	public void init(String json) {
		OGSdkLogUtil.info("CartoonThird.." + "init" + "...json =" + json);
		try {
			JSONObject jsonObj = new JSONObject(json);
			String appid = jsonObj.getString("appid");
			String appkey = jsonObj.getString("appkey");
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					initSdk(appid, appkey);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.info("CartoonThird.." + "init" + "...JSONException =" + e.getMessage());
		}
	}

	/**
	 * 开始计费，启动一键支付界面
	 * 
	 * @param paycode
	 * @param mStatement
	 */
	public void startPay(String paycode, String mStatement) {

		try {
			OGSdkLogUtil.info("CartoonThird onclickBuy payCode == " + paycode + "//statement == " + mStatement);
			smsPaycode.smsOrder(activity, paycode, extraData, this,
					"0123456789abcdef");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);
		OGSdkLogUtil.info("[CartoonThird][orderDetails] ==" + "order== " + data);
		try {
			JSONObject jsonObj = new JSONObject(data);
			statement = jsonObj.getString("statement");
			String payCode = jsonObj.getString("payCode");
			
			if (payCode != null) {
				// Routing through the handler, not calling startPay directly, runs the order on
				// the handler's thread. Message.getData creates a Bundle when the message has
				// none, so putString always has a Bundle to write into.
				Message msg = new Message();
				msg.what = 30000;
				msg.getData().putString("mPayCode", payCode);
				msg.getData().putString("mStatement", statement);
				super.handler.sendMessage(msg);
				OGSdkLogUtil.info("CartoonThird.1.mStatement =" + "null" + " =" + (statement == null)
						+ "//mPayCode = " + payCode);
	
			} else {
				OGSdkLogUtil.info("CartoonThird.2.mPayCode =" + "null" + " =" + (statement == null));
			}
		} catch (JSONException e) {
			// A missing statement or payCode key makes getString throw, so a malformed order is
			// reported as result 3.
			notifyResult(3);
			OGSdkLogUtil.info("CartoonThird.." + "init" + "...JSONException =" + e.getMessage());
			e.printStackTrace();
		}
	}

	//订购结果的回调接口
	public void onBillingFinish(int code, HashMap resultMap) {
		String text = "订购结果：订购成功";
		OGSdkLogUtil.info("CartoonThird code = " + code + " arg1 = " + resultMap);
		// 1001 is the only code treated as a completed order, and it reports 0 when the result map
		// is non-null. Every other code is logged with the SDK's reason text and reported as 3.
		if (code == 1001) {
			if (resultMap != null) {
				String payCode = (String) resultMap.get("Paycode");
				if (payCode == null || payCode.trim().length() == 0) {

				} else {
					text = "订购结果：订购成功" + ",Paycode:" + payCode;
				}

				String tradeId = (String) resultMap.get("TradeID");
				if (tradeId == null || tradeId.trim().length() == 0) {

				} else {
					text = text + ",tradeid:" + tradeId;
				}
				notifyResult(0);
			}
		} else {
			String reason = SMSPaycode.getReason(code);
			String result = "pay result:" + reason;
			OGSdkLogUtil.info("CartoonThird onBillingFinish ORDER_no-ok result == " + result);
			notifyResult(3);
		}
		
	}

}
