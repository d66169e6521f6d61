/*
 * Starts a bank payment by launching DelegatePayActivity with the order's orderId as transNo,
 * request code 10000 and the tag umpaybank. onActivityResult then reads the outcome. Only a result
 * for request 10000 that carries umpResultCode 0000 counts as success; init just logs.
 */
package dravovan;

import android.content.Intent;
import android.os.Bundle;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.charge.third.activity.DelegatePayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UmPayBankChannel extends ThirdPayBase {
	
	private static UmPayBankChannel instance;
	
	public static UmPayBankChannel getInstance(){
		if (instance == null) {
			instance = new UmPayBankChannel();
		}
		return instance;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		OGSdkLogUtil.log("UMPayBankThird-->onActivityResult-->resultCode =" + resultCode);
		
		// Any other request code, a null intent or any other umpResultCode reports 3.
		if (requestCode == 10000) {
			String result = data == null ? null : data.getStringExtra("umpResultCode");
			if ("0000".equals(result)) {
				notifyResult(0);
			} else {
				notifyResult(3);
			}
		} else {
			notifyResult(3);
		}
	}
	
	@Override
	public void init(String json) {
		OGSdkLogUtil.log("UMPayBankThird-->init json =" + json);
	}
	
	/**
	 * 发起详单支付
	 * 
	 * @param order
	 *            ：即后台包含<statment>和<thirdStatment>节点的回调
	 */
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		OGSdkLogUtil.log("UMPayBankThird-->order = " + order);
		try {
			JSONObject objOrder = new JSONObject(order);
			statement = objOrder.getString("statement");
			// The nested thirdStatement string is parsed on its own; a missing orderId throws
			// JSONException and reports 3.
			JSONObject objThirdStatement = new JSONObject(objOrder.getString("thirdStatement"));
			String orderId = objThirdStatement.getString("orderId");
			
			Bundle bundle = new Bundle();
			bundle.putString("transNo", orderId);

			Intent intent = new Intent(activity, DelegatePayActivity.class);
			intent.putExtra("payment_params", bundle);
			// The request code travels as the extra request_code, since the activity is opened
			// with plain startActivity.
			intent.putExtra("request_code", 10000);
			intent.putExtra("PayTag", "umpaybank");
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
			notifyResult(3);
		}
	}

}
