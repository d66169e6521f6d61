/*
 * Bridges order requests to a fee SDK. init only starts the SDK's appInit on the UI thread; apart
 * from logging, it ignores its JSON. orderDetails reads statement, coins, count and payCode, plus
 * productName from a JSON string nested under thirdStatement. It then calls pay with an inline
 * listener that reports success as 0, failure as 3 and cancellation as 24.
 */
package dravovan;

import com.efida.impl.EfidaFee;
import com.efida.inface.EfidaFeeResultListener;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EfidaThirdPay extends ThirdPayBase {

	private static EfidaThirdPay instance;
	
	public static EfidaThirdPay getInstance() {
		if (instance == null)
			instance = new EfidaThirdPay();
		return instance;
	}
	
	@Override
	public void init(String data) {
		OGSdkLogUtil.info("EfidaThird--init ", "init start...json =" + data);
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				EfidaFee.getInstance().appInit(activity);
			}
		});
	}
	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);
		OGSdkLogUtil.info("[EfidaThird][orderDetails] " + "order = " + data);
		try {
			JSONObject jsonObj = new JSONObject(data);
			statement = jsonObj.getString("statement");
			// coins goes to pay as its second argument. count is only logged, because the quantity
			// argument is fixed at 1.
			int coins = jsonObj.getInt("coins");
			int count = jsonObj.getInt("count");
			String payCode = jsonObj.getString("payCode");
			String thirdStatement = jsonObj.getString("thirdStatement");
			// thirdStatement holds a JSON document inside a string, for example
			// {"productName":"Gold"}, so it is parsed a second time.
			JSONObject thirdObj =  new JSONObject(thirdStatement);
			String productName = thirdObj.getString("productName");
			
			if (statement != null) {
				OGSdkLogUtil.info("EfidaThird.coins" + coins + "//productName" + productName +"//mStatement =" + statement + "//count == " + count + "//mPayCode = " + payCode);
				EfidaFee.getInstance().pay(activity, coins , productName, 1, statement, payCode, "OGUSerId", new EfidaFeeResultListener() {
					
					@Override
					public void efidaFeeSucceed(int supplierId, int resultCode, String userId, String productName,
							int coinPay, String platId) {
						OGSdkLogUtil.info( " arg0 = " + supplierId
								+ "  arg1 = " + resultCode + "  arg2 = " + userId
								+ "  arg3 = " + productName + "  arg4 = " + coinPay
								+ "  arg5 = " + platId);
						notifyResult(0);
					}
					
					@Override
					public void efidaFeeFailed(String statement,
							String message, int code) {
						OGSdkLogUtil.info( " arg0 = " + statement
								+ "  arg1 = " + message + "  arg2 = " + code);
						notifyResult(3);
					}
					
					@Override
					public void efidaFeeCancel(String statement,
							String message, int code) {
						OGSdkLogUtil.info( " arg0 = " + statement
								+ "  arg1 = " + message + "  arg2 = " + code);
						notifyResult(24);
					}
				});
			} else {
				OGSdkLogUtil.info("EfidaThird.2.mStatement = " + statement);
			}
		} catch (JSONException e) {
			// Any missing key lands here, including productName in the nested object. It reports
			// 3, and no SDK call is made.
			notifyResult(3);
			OGSdkLogUtil.info("EfidaThird-->orderDetails Exception");
		}
	}
}
