/*
 * Stand-in for the UC game SDK: init answers 0; login signs in (sid made from the game id); logout
 * tells the logout listener 0; pay answers -1 unless StandIn.pay (0). The last login and pay
 * listeners are kept for tests.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import standin.StandIn;

public class UCGameSDK {
	private static final UCGameSDK instance = new UCGameSDK();
	private UCCallbackListener<String> logoutListener;
	private String sid;
	private int gameId;
	public UCCallbackListener<String> lastLogin;
	public UCCallbackListener<OrderInfo> lastPay;

	public static UCGameSDK defaultSDK() {
		return instance;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		gameId = info.gameId;
		listener.callback(0, "init ok");
	}

	/**
	 * Signs in at once, without the login screen that UC's SDK shows.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		lastLogin = listener;
		sid = "uc-" + gameId;
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		logoutListener.callback(0, "logout");
	}

	/**
	 * Creates nothing; UC's SDK puts a float button over the activity.
	 */
	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
	}

	public void showFloatButton(Activity activity, double x, double y, boolean show) throws UCCallbackListenerNullException {
	}

	public void destoryFloatButton(Activity activity) {
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		lastPay = listener;
		listener.callback(StandIn.pay ? 0 : -1, StandIn.pay ? new OrderInfo(info) : null);
	}
}
