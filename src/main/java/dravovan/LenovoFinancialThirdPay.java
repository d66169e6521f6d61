/*
 * Starts payments through IAppPay. init reads appid into the inherited appId and initialises the
 * SDK. orderDetails then pulls transid from the nested thirdStatement JSON and starts the payment,
 * and LenovoFinancialPayCallback reports the outcome. init must come before orderDetails, because
 * the params string embeds appId.
 */
package dravovan;

import com.iapppay.sdk.main.IAppPay;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoFinancialThirdPay extends ThirdPayBase {
	private static LenovoFinancialThirdPay instance = null;

	public static LenovoFinancialThirdPay getInstance() {
		if (instance == null) {
			instance = new LenovoFinancialThirdPay();
		}
		return instance;
	}
	
	private void startIAppPay(String params) {
		IAppPay.startPay(activity, params, new LenovoFinancialPayCallback(this));
	}

	@Override
	public void init(String data) {
		OGSdkLogUtil.info("LenovoFinancialThird-->init  json:" + data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			appId = jsonObject.getString("appid");
			OGSdkLogUtil.info("mAppID : " + appId);
			IAppPay.init(activity, 1, appId);
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.error("LenovoFinancialThird-->init json is error!");
		}
	}

	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);
		OGSdkLogUtil.info("LenovoFinancialThird-->orderDetails order:" + data);
		try {
			JSONObject jsonObject= new JSONObject(data);
			statement = jsonObject.getString("statement");
			String thirdStatement = jsonObject.getString("thirdStatement");
			JSONObject jt = new JSONObject(thirdStatement);
			String transid = jt.getString("transid");
			// Builds a query-style string: for example, transid T100 and appId A1 give
			// "transid=T100&appid=A1".
			String params = "transid=" + transid + "&appid=" + appId;
			startIAppPay(params);
		} catch (JSONException e) {
			OGSdkLogUtil.error("LenovoFinancialThird-->orderDetails  Json error!");
			e.printStackTrace();
			// A missing key in either the outer or the nested JSON reports 3 without starting a
			// payment.
			notifyResult(3);
		}
		
	}
}
