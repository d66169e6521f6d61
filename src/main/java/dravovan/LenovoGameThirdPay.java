/*
 * init stores appid and appkey and posts LenovoGameInitTask to the UI thread. orderDetails then
 * turns the order into a numeric ware id and a price in cents and calls doPay, whose
 * LenovoGamePayCallback reports the result. Both appId and appKey come from init, so init must run
 * first.
 */
package dravovan;

import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LenovoGameThirdPay extends ThirdPayBase {

	private static LenovoGameThirdPay instance = null;

	public static LenovoGameThirdPay getInstance() {
		if (instance == null) {
			instance = new LenovoGameThirdPay();
		}
		return instance;
	}

	public void doPay(int pid, int price) {

		LenovoGameApi.GamePayRequest request = new LenovoGameApi.GamePayRequest();
		request.addParam("notifyurl", "");
		request.addParam("appid", appId);
		request.addParam("waresid", pid);
		// The channel's statement is sent as exorderno, so orderDetails must set it before doPay
		// runs.
		request.addParam("exorderno", statement);
		request.addParam("price", price);
		request.addParam("cpprivateinfo", "");
		LenovoGameApi.doPay(activity, appKey, request,
				new LenovoGamePayCallback(this));
	}

	@Override
	public void init(String data) {

		try {
			JSONObject jsonObj = new JSONObject(data);
			appId = jsonObj.getString("appid");
			appKey = jsonObj.getString("appkey");
			activity.runOnUiThread(new LenovoGameInitTask(this));
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.info("LenovoRThird" + ".." + "init" + "...JSONException");
		}
	}

	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);

		try {
			JSONObject jsonObj = new JSONObject(data);
			statement = jsonObj.getString("statement");
			String payCode = jsonObj.getString("payCode");
			// A payCode that is not a whole number throws NumberFormatException, which the catch
			// below reports as result 3.
			int pid = Integer.valueOf(payCode);

			double cost = jsonObj.getDouble("cost");
			// Converts the cost to cents and absorbs binary rounding error. For example, 6.0 gives
			// 600, and 0.1 gives 10 even though 0.1 * 100.0 is 10.000000000000002.
			int price = (int) Math.round(cost * 100.0);

			if (statement != null && !StringUtils.isEmpty(payCode)) {
				doPay(pid, price);
			} else {
				OGSdkLogUtil.info("mStatement or paycode is empty!");
				notifyResult(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(3);
		}
	}
}
