/*
 * init only logs. The SDK is initialised on every orderDetails call with initInActivity, and a
 * failure there is logged but does not stop the order. orderDetails then keeps the last three
 * characters of payCode and posts buy to the UI thread. buy calls payWithAndGame and reports the
 * onOrderComplete flag as 0 or 3.
 */
package dravovan;

import com.mfkj.pay.Result;
import com.mfkj.pay.sdk.MeetFunSdk;
import com.mfkj.pay.sdk.PayListener;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONObject;

public class MeetFunThirdPay extends ThirdPayBase {
	private static MeetFunThirdPay instance;
	
	public static MeetFunThirdPay getInstance() {
		OGSdkLogUtil.debug("MFYDBASEThird getInstance");
		if (instance == null)
			instance = new MeetFunThirdPay();
		return instance;
	}
	
	private void buy(String statement, String payCode, String orderId) {
		OGSdkLogUtil.debug("MFYDBASEThird buy:" + payCode + "--" + statement);
		try {
			// orderId is passed as both the first and third argument; the statement parameter of
			// buy is only logged.
			MeetFunSdk.instance().payWithAndGame(orderId, payCode, orderId, new PayListener() {
				
				@Override
				public void onOrderComplete(boolean success, Result result) {
					OGSdkLogUtil.debug("MFYDBASEThird Call msg:\t" + result);
					if (success) {
						notifyResult(0);
					} else {
						notifyResult(3);
					}
				}
			});
		} catch (Exception e) {
			OGSdkLogUtil.error("MFYDBASEThird buy error!");
			notifyResult(3);
		}
		
	}

	@Override
	public void init(String data) {
		OGSdkLogUtil.debug("MFYDBASEThird init");
	}
	
	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);
		
		try {
			MeetFunSdk.instance().initInActivity(activity);
		} catch (Exception e) {
			OGSdkLogUtil.error("MFYDBASEThird init is error!");
		}
		
		OGSdkLogUtil.debug("MFYDBASEThird orderDetails");
		try {
			JSONObject jsonObj = new JSONObject(data);
			statement = jsonObj.getString("statement");
			String payCode = jsonObj.getString("payCode");
			// Keeps the last three characters; for example, "300008765123" gives "123". A payCode
			// shorter than three characters throws, and the catch below reports 3.
			final String payCodeLast = payCode.substring(payCode.length() - 3, payCode.length());
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// statement here is the inherited field, read when the Runnable runs, not a
					// copy taken at posting time.
					buy(statement, payCodeLast, statement);
				}
			});
		} catch (Exception e) {
			OGSdkLogUtil.error("MFYDBASEThird orderDetails is error!");
			notifyResult(3);
		}
		
	}
}
