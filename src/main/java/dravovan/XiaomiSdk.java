/*
 * Connects the plugin base class to MiCommplatform. init reads appid, appkey, login, loginUrl,
 * verify and loginType, then initializes the SDK on the UI thread. showLoginView runs miLogin; on
 * success it fills the shared OGSdkUser from the account uid and session and calls submitLogin.
 * pay stores the order statement in the shared field and reads a product code. If the login flag
 * was "yes" it pays at once; otherwise it first logs in through loginXiaomi and pays on success.
 * Payment results become payFinished 0, 24 or 3, and -18006 reports nothing.
 */
package dravovan;

import android.os.Bundle;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiSdk extends BasePlugin {
	
	/**
	 * True only when the config's "login" is "yes". In that case pay skips the login step.
	 */
	private boolean loginEnabled;
	
	private static XiaomiSdk instance;
	public static XiaomiSdk getInstance() {
		if (instance == null) {
			instance = new XiaomiSdk();
		}
		return instance;
	}
	
	@Override
	public void init(String config) {
		OGSdkLogUtil.log("XiaomiThird-->init json = " + config);
		try {
			JSONObject obj = new JSONObject(config);
			// appId and appKey are inherited fields. They are read later inside the UI-thread
			// runnable, so they must be set before it is posted.
			appId = obj.getString("appid");
			appKey = obj.getString("appkey");
			OGSdkLogUtil.log("mAppID = " + appId);
			if (obj.getString("login").compareTo("yes") == 0) {
				loginEnabled = true;
			} else {
				loginEnabled = false;
			}
			
			loginUrl = obj.getString("loginUrl");
			if (obj.getString("verify").compareTo("yes") == 0) {
				verify = true;
			} else {
				verify = false;
			}
			this.loginType = obj.getInt("loginType");
			// When a key is missing, the JSON exception is thrown before this point, so the SDK is
			// not initialized.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					MiAppInfo appInfo = new MiAppInfo(); // 创建应用信息对象
					appInfo.setAppId(appId); // 设置应用的APP ID
					appInfo.setAppKey(appKey); // 设置应用的APP KEY
					// 设置横屏
					appInfo.setOrientation(ScreenOrientation.horizontal);
					// 使用应用信息对象初始化SDK
					
					MiCommplatform.Init(activity, appInfo);
				};
			});
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.log("XiaomiThird-->init JSONException");
		} catch (Exception e) {
			e.printStackTrace();
			OGSdkLogUtil.log("XiaomiThird-->init Exception");
		}

	}
	
	@Override
	public void showLoginView() {
		OGSdkLogUtil.log("XiaomiThird-->addLoginView");
		super.showLoginView();
		try {
			MiCommplatform.getInstance().miLogin(activity,
					new OnLoginProcessListener() {

						@Override
						public void finishLoginProcess(int code,
								MiAccountInfo accountInfo) {
							OGSdkLogUtil.log("XiaomiThird-->addLoginView-->finishLoginProcess code = " + code);
							// Code 0 fills the user, -18006 reports loginFailed(29), and any other
							// code reports 30. An exception from miLogin also reports 30.
							switch (code) {
							case 0:
								OGSdkUser user =  OGSdkUser.getInstance();
								user.init();
								// The uid is turned into a string by joining it with "".
								user.setThirdAppId(accountInfo.getUid() + "");
								user.setThirdDigitalName(accountInfo.getSessionId());
								user.setCheck(true);
								user.setLoginType(loginType);
								submitLogin(loginUrl);
								break;
							case -18006:
								loginFailed(29);
								break;
							default:
								// 登录失败，用户可以重新登录。
								loginFailed(30);
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			loginFailed(30);
		}
	}

	/**
	 * Logs in before paying and carries cost and the product code through to xiaomiPay. Code 0
	 * pays, -12 reports 24, -18006 reports nothing, and -102 or any other code reports 3.
	 */
	private void loginXiaomi(final int cost, final String xiaomiPid)
	{
		MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener()
		{
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				switch (code)
				{
				case 0:
					xiaomiPay(cost, xiaomiPid);
					break;
				case -12:
					payFinished(24);
					// 取消登录。用户也可以掉过登陆，继续其他操作。
					OGSdkLogUtil.log("XiaomiThird-->xiaomiLogin-->finishPayProcess canceled");
					break;
				case -18006:
					break;
				case -102:
					// 登录失败，用户可以重新登录。
					payFinished(3);
					OGSdkLogUtil.log("XiaomiThird-->xiaomiLogin-->finishPayProcess failed");
					break;
				default:
					payFinished(3);
					OGSdkLogUtil.log("XiaomiThird-->xiaomiLogin-->finishPayProcess default failed");
					break;
				}
			}
		});
	}
	
	/**
	 * Reads the shared statement that pay set, so pay must run first. The same value is sent as
	 * the order id and as the user info.
	 */
	public void xiaomiPay(final int cost, final String xiaomiPid)
	{
		MiBuyInfo miBuyInfo = new MiBuyInfo(); //小米SDK提供的buyinfo对象，包含支付内容信息
		miBuyInfo.setCpOrderId(statement);	// 厂商自定义的订单号
		miBuyInfo.setCpUserInfo(statement); // 厂商自定义的用户信息
		miBuyInfo.setProductCode(xiaomiPid);	// 必须是在小米后台上有的支付编号，切记应为numerical
		miBuyInfo.setCount(1); 	// 当前不支持大于1的值
		
		OGSdkLogUtil.log("XiaomiThird-->xiaomiPay mStatement = " + statement + " xiaomiPid = " + xiaomiPid);
		
		//附加信息参数列表
		Bundle bundle = new Bundle();
		bundle.putString("balance", "");	// 游戏币余额
		bundle.putString("vip", "");	// VIP等级 
		bundle.putString("lv", ""); 		// 等级
		bundle.putString("partyName", ""); 	// 帮派
		bundle.putString("roleName", "");	// 游戏昵称
		bundle.putString("roleId", ""); 	//角色ID
		bundle.putString("serverName", ""); //区服
		miBuyInfo.setExtraInfo(bundle);
		
		// miUniPay runs on a new background thread. Its callback reports 0 on success, 24 for
		// -18004, nothing for -18006, and 3 otherwise.
		new Thread(new Runnable() {
			@Override
		public void run()
		{
			MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener()
			{
				@Override
				public void finishPayProcess(int code) {
					OGSdkLogUtil.log("XiaomiThird-->xiaomiPay-->finishPayProcess");
					switch (code)
					{
						case 0:
							payFinished(0);
							OGSdkLogUtil.log("XiaomiThird-->xiaomiPay-->finishPayProcess success");
							break;
						case -18004:
							payFinished(24);
							OGSdkLogUtil.log("XiaomiThird-->xiaomiPay-->finishPayProcess canceled");
							break;
						case -18003:
							payFinished(3);
							OGSdkLogUtil.log("XiaomiThird-->xiaomiPay-->finishPayProcess failed");
							break;
						case -18006:
							break;
						default:
							payFinished(3);
							OGSdkLogUtil.log("XiaomiThird-->xiaomiPay-->finishPayProcess default failed");
							break;
					}
				}
			});
		}
		}).start();
	}
	
	@Override
	public void pay(String order) {
		// Needs statement, cost (int), coins and thirdStatement, where thirdStatement is a nested
		// JSON string holding productCode. Any exception reports 3.
		OGSdkLogUtil.log("XiaomiThird-->orderDetails order = " + order);
		try {
			JSONObject obj = new JSONObject(order);
			statement = obj.getString("statement");
			int cost = obj.getInt("cost");
			// The value is discarded, but a missing or non-int "coins" still throws, and the order
			// then fails with 3.
			obj.getInt("coins");
			String thirdInfo = obj.getString("thirdStatement");
			JSONObject thirdJSObj = new JSONObject(thirdInfo);
			String xiaomiPid = thirdJSObj.getString("productCode");
			OGSdkLogUtil.log("[XiaomiThird]xiaomiPid = " + xiaomiPid);
			// When this check holds for either value, failure 3 is reported before any SDK call.
			if (StringUtils.isEmpty(statement) || StringUtils.isEmpty(xiaomiPid)) {
				OGSdkLogUtil.log("XiaomiThird-->orderDetails xiaomiPid or mStatement is null");
				payFinished(3);
				return;
			}
			if (loginEnabled) {
				xiaomiPay(cost, xiaomiPid);
			} else {
				loginXiaomi(cost, xiaomiPid);
			}
		} catch (Exception e) {
			payFinished(3);
			e.printStackTrace();
		}
	}
}
