/*
 * init starts two setups with no ordering between them: initSDK on the UI thread and initCmmEnv on
 * a new thread. orderDetails reads statement, payCode and a notifyUrl from the nested
 * thirdStatement JSON and opens the order with openCPMonth. OpenMusicPayCallback then sets
 * payStatus and calls onOrder, which starts OpenMusicReportTask to post the result.
 */
package dravovan;

import com.cmsc.cmmusic.common.CPManagerInterface;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMusicThirdPay extends ThirdPayBase {

	private static OpenMusicThirdPay instance;
	/**
	 * Written by OpenMusicPayCallback as "0" or "1" and read by OpenMusicReportTask; it stays null
	 * until a result with code 1 arrives.
	 */
	String payStatus = null;

	public static OpenMusicThirdPay getInstance() {
		if (instance == null)
			instance = new OpenMusicThirdPay();
		return instance;
	}

	private void openMonthPay(String payCode, String orderId, String notifyUrl) {
		CPManagerInterface.openCPMonth(activity, payCode, orderId, new OpenMusicPayCallback(this,
				notifyUrl));
	}

	@Override
	public void init(String data) {
		OGSdkLogUtil.info("OGSdkOpenMusic-->init json = " + data);
		activity.runOnUiThread(new OpenMusicInitTask(this));
		new Thread(new OpenMusicSdkInitTask(this)).start();
	}

	@Override
	public void orderDetails(String data) {
		super.orderDetails(data);
		OGSdkLogUtil.info("OGSdkOpenMusic-->orderDetails " + " order = " + data);
		try {
			JSONObject jsonObj = new JSONObject(data);
			statement = jsonObj.getString("statement");
			String payCode = jsonObj.getString("payCode");
			String thirdStatement = jsonObj.getString("thirdStatement");
			String notifyUrl = new JSONObject(thirdStatement).getString("notifyUrl");
			openMonthPay(payCode, statement, notifyUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing key, including notifyUrl in the nested object, reports 3 and opens no
			// order.
			notifyResult(3);
		}

	}
	
	@Override
	public void onOrder(String notifyUrl) {
		super.onOrder(notifyUrl);
		new OpenMusicReportTask(this, notifyUrl).start();
	}
}
