/*
 * Connects the Egame login and payment SDKs to BasePlugin. init reads loginUrl, verify, loginType
 * and an optional clientId from JSON, then initializes EgamePay. addLoginView starts the Egame
 * login with that clientId. orderDetails builds the pay params from the order JSON and hands them
 * to doPay, which posts an EgamePayRunnable to the UI thread. Failures before the SDK call report
 * onPayResult(3).
 */
package dravovan;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.og.sdk.util.log.OGSdkLogUtil;

import egame.terminal.usersdk.EgameUser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EgameSdkPlugin extends BasePlugin {

	private static EgameSdkPlugin instance = null;
	private int clientId = 0;

	public static EgameSdkPlugin getInstance() {
		if (instance == null) {
			instance = new EgameSdkPlugin();
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	public void doPay(final Activity activity, final HashMap params) {
		OGSdkLogUtil.logWithTag("OGSDK", "EGAMEThird-->doPay");
		// This checks the plugin's stored activity, because the post goes through it, while
		// EgamePay.pay receives the activity argument.
		if (this.activity != null) {
			this.activity.runOnUiThread(new EgamePayRunnable(this,activity,params));
		} else {
			OGSdkLogUtil.log("EGAMEThird-->doPay mActivity is null");
			onPayResult(3);
		}
		
	}

	
	@Override
	public void init(String config) {
		try {
			JSONObject jsonObj = new JSONObject(config);
			loginUrl = jsonObj.getString("loginUrl");
			verify = jsonObj.getString("verify").compareTo("yes") == 0;
			loginType = jsonObj.getInt("loginType");
			// clientId is optional: a missing or non-integer value leaves it unchanged, which is 0
			// on the first init.
			try {
				clientId = jsonObj.getInt("clientId");
			} catch (Exception e) {}
			
			// Any earlier parse error skips EgamePay.init, because the whole block shares the
			// outer catch.
			EgamePay.init(activity);
		} catch (Exception e) {
			e.printStackTrace();
			OGSdkLogUtil.log("EGAMEThird-->init Exception");
		}

	}

	@Override
	public void addLoginView() {
		OGSdkLogUtil.log("EGAMEThird-->addLoginView clientId = " + clientId);
		super.addLoginView();
		EgameUser.start(activity, clientId, new EgameLoginListener(this));
	}

	@Override
	public void orderDetails(String config) {
		super.orderDetails(config);
		OGSdkLogUtil.log("EGAMEThird-->orderDetails order = " + config);
		try {
			JSONObject jsonObj = new JSONObject(config);
			statement = jsonObj.getString("statement");
			int payCount = jsonObj.getInt("cost");

			JSONObject jsonThird = new JSONObject(
					jsonObj.getString("thirdStatement"));
			String alias = jsonThird.getString("alias");
			HashMap<String, String> params = new HashMap<String, String>();
			// A non-empty alias is sent on its own; otherwise the price and statement are sent, so
			// cost 6 gives toolsPrice "6".
			if(!StringUtils.isEmpty(alias)){
				params.put("toolsAlias",alias);
			}else{
				params.put("toolsPrice",payCount+"");
				params.put("cpParams",statement);
			}
			if (statement != null) {
				doPay(activity, params);
			} else {
				OGSdkLogUtil.log("EGAMEThird-->orderDetails statement is null");
				onPayResult(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.log("EGAMEThird orderDetails JSONException");
			onPayResult(3);
		}
	}

}
