/*
 * Connects AliTvSdk to the shared BasePlugin flow for config, login and payment. init parses the
 * JSON config and starts the SDK, and AliInitListener then marks the plugin initialized.
 * addLoginView requires that flag and either fetches user info at once or sets loginPending, so
 * that AliAuthListener fetches it after authorization. AliUserInfoListener passes the user id on
 * to verifyLogin, and orderDetails pays only while authorized.
 */
package dravovan;

import android.app.Activity;

import com.de.aligame.api.AliTvSdk;
import com.de.aligame.api.IAuthListener;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.login.OGSdkIUCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class AliTvPlugin extends BasePlugin {
	
	private static AliTvPlugin instance = null;
	boolean loginPending = false;//标记在没登录完成的时候，是否进行过登录
	boolean initialized = false;
    private IAuthListener authListener =new AliAuthListener(this);

	public static AliTvPlugin getInstance(){
		if(instance==null){
			instance = new AliTvPlugin();
		}
		return instance;
	}

	/****************************************************************************************************
	 * 【描述】初始化SDK
	 * 【返回值】无
	 ****************************************************************************************************/
	private void initSdk() {
		AliTvSdk.logSwitch(OGSdkLogUtil.logEnabled);
		OGSdkLogUtil.log("mAppKey = " + appKey);
		AliTvSdk.init(activity, appKey, appSecret,
				new AliInitListener(this),
				authListener);
	}



	@Override
	public void switchAccount(Activity activity, OGSdkIUCenter initListener) {
		super.switchAccount(activity, initListener);
		AliTvSdk.Account.changeAccount();
	}

	@Override
	public void init(String config) {
		OGSdkLogUtil.log("OGAliBox....init...json = " + config);
		try {
			JSONObject js = new JSONObject(config);
			appKey = js.getString("appkey");
			appSecret = js.getString("appsecret");
			loginUrl = js.getString("loginUrl");
			// Only the exact lowercase string yes sets verify; any other value, including YES,
			// gives false.
			verify = js.getString("verify").compareTo("yes") == 0;
			loginType = js.getInt("loginType");
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.log("OGAlibox Init JSONException err!");
		}
		// This runs even after a parse error, and SDK init happens only when appKey and appSecret
		// both hold non-empty values at this point.
		if (!StringUtils.isEmpty(appKey)&&!StringUtils.isEmpty(appSecret)) {
			initSdk();
		}else{
			OGSdkLogUtil.log("OGAliBox init err,key or secretKey is null");
		}
	}

	@Override
	public void addLoginView() {
		super.addLoginView();
		if (initialized) {
			// When authorization is not yet done, the login waits, and
			// AliAuthListener.onAuthSucess calls getUserInfo once it succeeds.
			boolean isAuthSuccess = AliTvSdk.Account
					.checkAuthAndLogin();
			if (isAuthSuccess) {
				getUserInfo();
			} else {
				loginPending = true;
			}
		} else {
			// Calling this before AliInitListener has reported success fails the login at once
			// with code 30.
			onLoginFailed(30);
		}
	}

	@Override
	public void orderDetails(String config) {
		// Without auth, this reports failure (3).
		if (AliTvSdk.Account.checkAuthAndLogin()) {
			try {
				JSONObject param = new JSONObject(config);
				statement = param.getString("statement");
				String thirdStatementString = param
						.getString("thirdStatement");
				JSONObject thirdStatement = new JSONObject(
						thirdStatementString);
				String notifyUrl = thirdStatement.getString("notifyUrl");
				AliTvSdk.payFromServer(
						thirdStatement.getString("productDesc"),
						thirdStatement.getInt("money"), statement, notifyUrl,
						new AliPayListener(this));
			} catch (JSONException e) {
				e.printStackTrace();
				OGSdkLogUtil.log("OGAlibox pay JSONException err!");
				onPayResult(3);
			}
		} else {
			onPayResult(3);
		}
	}

	/**
	 * This is public so AliAuthListener can finish a pending login; the result arrives through
	 * AliUserInfoListener.
	 */
	public void getUserInfo() {

		OGSdkLogUtil.log("getUserInfo");
		AliTvSdk.Account.getUserInfo(new AliUserInfoListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AliTvSdk.destroy();
	}

}
