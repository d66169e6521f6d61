/*
 * Connects the plugin base class to UCGameSDK. init reads gameId, loginUrl, verify and loginType
 * from a JSON config, then posts initUcSdk to the UI thread. initUcSdk registers a logout listener
 * and starts the SDK in landscape with the widget login UI. showLoginView runs the SDK login. On
 * success it shows the float button, fills the shared OGSdkUser with "sid|gameId" and calls
 * submitLogin. pay parses the order JSON and calls the SDK pay with payListener, which reports 0
 * or 3 to payFinished. The inherited activity must be set before init, because init posts its work
 * through it.
 */
package dravovan;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.og.unite.login.OGSdkIUCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC plugin. One shared instance is created on first call; activity, loginUrl, loginType,
 * statement and verify are inherited fields that init and pay fill in.
 */
public class UcSdk extends BasePlugin {
	/**
	 * Passed to initSDK as its debug flag.
	 */
	private boolean debugMode = false;	// 发布时---注意是否改成false---
	/**
	 * Sent as the CP id in GameParamInfo during initUcSdk.
	 */
	private int    cpId = 53016;
	/**
	 * Holds the "gameid" config string. It is parsed as an int for GameParamInfo and added after
	 * the sid in the user's third digital name.
	 */
	String gameId;
	
	private static UcSdk instance;
	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static UcSdk getInstance() {
		if (instance == null) {
			instance = new UcSdk();
		}
		return instance;
	}	

	/**
	 * Registers the logout listener first, then initializes the SDK. For logout status -10 it runs
	 * this method again; for -11 it starts login; for 0 it removes the float button and then logs
	 * in. Any other status is only logged.
	 */
	final void initUcSdk() {
		//退出通知 ,游戏开发者将回调函数初始化
		try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {
					Log.e("UCGameSDK", "游戏接收到用户退出通知。" + data + statuscode);
					// 根据状态码重新初始化或重新登录
					if (statuscode == -10) {
						initUcSdk();
					}
					if (statuscode == -11) {
						loginUc(activity);
					}
					if (statuscode == 0) {
						destroyFloatButton(activity);
						loginUc(activity);
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
		
		
		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpId);
			// Integer.parseInt throws NumberFormatException for a null or non-numeric gameId. The
			// catch at the end of this method takes it, so initSDK is skipped.
			gpi.setGameId(Integer.parseInt(gameId));
			gpi.setServerId(0);
			gpi.setFeatureSwitch(new FeatureSwitch(true,false));
			
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);//游戏应用的横竖屏设置 ，设置横屏
			
			//设置登陆界面样式 UCLoginFaceType.USE_WIDGET，
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			//调用SDK的初始化接口
			UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG, debugMode,gpi,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							OGSdkLogUtil.log("OGSDK","UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + "\n");

							// Only code 0 is told apart, and only to log success. Other codes stop
							// at the log line above.
							switch (code) {
							case 0:
								// 初始化成功
								OGSdkLogUtil.log("OGSDK","uc init success");
								break;

							default:
								break;
							}
						}

					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the SDK login on the UI thread. Code 0 leads to submitLogin, -2 reports
	 * loginFailed(30), and other codes are only logged.
	 */
	private void loginUc(final Activity activity) {
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
					try {
						UCGameSDK.defaultSDK().login(activity,
								new UCCallbackListener<String>() {

							@Override
							public void callback(int code, String msg) {
								OGSdkLogUtil.log("OGSDK","UCGameSdk登录接口返回数据:code=" + code + ",msg="
										+ msg);
								if (code == 0) {
									
									//登陆成功的处理，如记录用户的登陆状态
									OGSdkLogUtil.log("OGSDK","UCGameSdk登录接口返回数据:code=" + code + ",msg="
											+ msg);
									// Both calls post to the UI thread in turn, so the button is
									// created before it is shown.
									createFloatButton();
									showFloatButton();
									
									OGSdkUser.getInstance().init();
									// For example, sid "abc" and gameId "123" give "abc|123".
									OGSdkUser.getInstance().setThirdDigitalName("" + UCGameSDK.defaultSDK().getSid() + "|" + gameId);
									OGSdkUser.getInstance().setLoginType(loginType);
									OGSdkUser.getInstance().setCheck(true);
									submitLogin(loginUrl);
									
								} else if (code == -2) {
									// 登陆失败的处理
									loginFailed(30);
								}
							}
						});
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					}
				}
		});
	}

	/**
	 * Creates the float button on the UI thread. The SDK's status is only logged, and both
	 * exceptions are printed.
	 */
	final void createFloatButton() {
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
					try {
						UCGameSDK.defaultSDK().createFloatButton(activity,
								new UCCallbackListener<String>() {

							@Override
							public void callback(int statusCode, String data) {
								OGSdkLogUtil.log("OGSDK","ucSdkCreateFloatButton-->statusCode == " +statusCode+"  data == "+data);
							}
						});
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					} catch (UCFloatButtonCreateException e) {
						e.printStackTrace();
					}
				}
		});
			
	}

	@Override
	public void switchUser(Activity activity, OGSdkIUCenter hub) {
		super.switchUser(activity, hub);
		
		try {
			OGSdkLogUtil.log("OGSDK", "switchUserCallback-->switchUser");
			// A listener null exception from logout is printed and not passed on.
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Status -500 returns without calling payFinished. Status 0 logs the order fields when
	 * orderInfo is present and reports success even when it is null. Every other status reports 3.
	 */
	final private UCCallbackListener<OrderInfo> payListener = new UCCallbackListener<OrderInfo>() {

		public void callback(int statusCode, OrderInfo orderInfo) {
			if (statusCode == -500) {
				//不回调处理
				return;
			}
			OGSdkLogUtil.log("OGSDK","callback statudcode = " + statusCode);
			
			
			if (orderInfo == null) {
				OGSdkLogUtil.log("OGSDK","callback orderInfo = null");
			}
			else
				OGSdkLogUtil.log("OGSDK","callback orderInfo" + orderInfo.toString());
			
			switch (statusCode) {
			case 0: {
				// 支付成功
				if(orderInfo != null){
					String    ordereId = orderInfo.getOrderId();
					float     orderAmount = orderInfo.getOrderAmount();
					int 	  payWay = orderInfo.getPayWay();
					String    payWayName = orderInfo.getPayWayName();
					OGSdkLogUtil.log("params:"
								+ new ParamBuilder(null).put("ordereId", ordereId)
										.put("orderAmount", orderAmount)
											.put("payWay", payWay)
												.put("payWayName", payWayName));	
				}			
				payFinished(0);
			}
				break;
			default: {
				// pay error
				payFinished(3);
			}
				break;
			}
		}
	};

	/**
	 * Expects an order such as
	 * {"statement":"S1","cost":6,"thirdStatement":"{\"roleName\":\"r\",\"notifyUrl\":\"u\"}"}.
	 */
	private void startUcPay(String order) {
		OGSdkLogUtil.log("OGSDK", "ucSdkPay-->order = " + order);
		
		try {
			JSONObject orderObject = new JSONObject(order);
			// The statement is kept in the shared field and sent as both the custom field and the
			// CP transaction number. A missing key throws JSONException, and then failure (3) is
			// reported.
			statement = orderObject.getString("statement");
			// thirdStatement is a JSON string, not an object, so it is parsed a second time.
			JSONObject thirdOrder = new JSONObject(orderObject.getString("thirdStatement"));
			String ucRoleName = thirdOrder.getString("roleName");
			String ucNotifyUrl = thirdOrder.getString("notifyUrl");
			double cost = orderObject.getDouble("cost");
			
			final PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setCustomInfo(statement);	// 透传字段
			paymentInfo.setServerId(0);			// 填写区服号
			paymentInfo.setRoleId("102");			// 填写玩家角色id
			paymentInfo.setRoleName(ucRoleName);		// 填写玩家角色名称
			paymentInfo.setGrade("1");				// 玩家角色等级
			paymentInfo.setNotifyUrl(ucNotifyUrl);	// 支付回调通知的URL
			
			// cost is narrowed from double to float, so 6 becomes 6.0f.
			paymentInfo.setAmount((float)cost);	// 支付金额
		
			paymentInfo.setTransactionNumCP(statement);
			try {
				UCGameSDK.defaultSDK().pay(activity, paymentInfo, payListener);
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			payFinished(3);
		}
	}

	/**
	 * Shows the float button on the UI thread at the position and flag given here.
	 */
	final void showFloatButton()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
					try {
						UCGameSDK.defaultSDK().showFloatButton(activity, 100.0, 50.0, true);
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					}
				}
		});
	}
	/**
	 * Posted to the UI thread. The logout listener uses it on status 0 before logging in again.
	 */
	private void destroyFloatButton(final Activity activity){
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
					UCGameSDK.defaultSDK().destoryFloatButton(activity);
			}
		});
	}
	
	/**
	 * Reads a config such as {"gameid":"123","loginUrl":"...","verify":"yes","loginType":2}.
	 * verify is true only for "yes". A JSON error stops reading at the failing key and leaves
	 * later fields unchanged, but SDK init is still posted.
	 */
	@Override
	public void init(String config)
	{
		OGSdkLogUtil.log("OGSDK", "OGSdkUC....init...");
		
		try {
			JSONObject obj = new JSONObject(config);
			gameId = obj.getString("gameid");
			OGSdkLogUtil.log("OGSDK", "gameid = " + gameId);
			loginUrl = obj.getString("loginUrl");
			if (obj.getString("verify").compareTo("yes") == 0) {
				verify = true;
			}
			else {
				verify = false;
			}
			loginType = obj.getInt("loginType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// A null activity throws here, and the exception is logged instead of passed on.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					initUcSdk();
				}
			});
		} catch (Exception e) {
			OGSdkLogUtil.log("OGSDK", "init-->Exception");
			e.printStackTrace();
		}
		
	}

	
	@Override
	public void showLoginView(){
		// The base step runs first; then the SDK login starts.
		super.showLoginView();
		
		loginUc(activity);
	}

	@Override
	public void pay(String order) {
		startUcPay(order);
	}

}
