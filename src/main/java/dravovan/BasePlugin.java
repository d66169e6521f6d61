/*
 * Login and pay base for channels. Each paired method name forwards to its partner through
 * forward, so a subclass may override either name. Login failures go through onLoginFailed, and
 * verifyLogin posts the user's data to a check URL on a worker thread. Every login outcome reaches
 * the saved OGSdkIUCenter on the handler's thread through answerLogin. If switchAccount or
 * switchUser has not stored a listener, the outcome reaches no one.
 */
package dravovan;

import android.app.Activity;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.og.unite.login.OGSdkIUCenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the channels that sign in as well as pay. A login ends in a failure code or in the user
 * of OGSdkUser checked at loginUrl; either goes to the OGSdkIUCenter kept by switchAccount or
 * switchUser. Each pair of names (addLoginView/showLoginView, switchAccount/switchUser,
 * orderDetails/pay) reaches whichever of the two the plugin overrides.
 */
public abstract class BasePlugin extends AbstractChannel {
	protected String loginUrl;
	protected boolean verify;
	protected int loginType;
	protected OGSdkIUCenter loginListener;

	/** Set while one name of a pair calls the other, so the base of the other stops there. */
	private boolean forwarding;

	/**
	 * With neither name overridden, addLoginView calls showLoginView. That call's own forward sees
	 * forwarding set and returns, so the pair ends after one hop instead of recursing.
	 */
	private void forward(Runnable other) {
		if (!forwarding) {
			forwarding = true;
			try {
				other.run();
			} finally {
				// Cleared in finally, so an exception in the partner cannot leave forwarding set
				// and block every later forward.
				forwarding = false;
			}
		}
	}

	public void addLoginView() {
		forward(new Runnable() {
			@Override
			public void run() {
				showLoginView();
			}
		});
	}

	public void showLoginView() {
		forward(new Runnable() {
			@Override
			public void run() {
				addLoginView();
			}
		});
	}

	public void switchAccount(final Activity activity, final OGSdkIUCenter listener) {
		// Both names store the activity and listener before forwarding, so whichever one a
		// subclass overrides finds them already set.
		setActivity(activity);
		loginListener = listener;
		forward(new Runnable() {
			@Override
			public void run() {
				switchUser(activity, listener);
			}
		});
	}

	public void switchUser(final Activity activity, final OGSdkIUCenter listener) {
		setActivity(activity);
		loginListener = listener;
		forward(new Runnable() {
			@Override
			public void run() {
				switchAccount(activity, listener);
			}
		});
	}

	@Override
	public void orderDetails(final String order) {
		forward(new Runnable() {
			@Override
			public void run() {
				pay(order);
			}
		});
	}

	public void pay(final String order) {
		forward(new Runnable() {
			@Override
			public void run() {
				orderDetails(order);
			}
		});
	}

	public void onPayResult(int code) {
		// onPayResult, payCallback and payFinished are aliases that all end in notifyResult.
		notifyResult(code);
	}

	public void payCallback(int code) {
		notifyResult(code);
	}

	public void payFinished(int code) {
		notifyResult(code);
	}

	public void onLoginFailed(int code) {
		OGSdkLogUtil.log("OGSDK", "BasePlugin login failed code = " + code);
		answerLogin(code, null);
	}

	public void loginCallback(int code) {
		// loginCallback, notifyLoginResult and loginFailed all route to onLoginFailed, so every
		// failure is logged and reported with null data.
		onLoginFailed(code);
	}

	public void notifyLoginResult(int code) {
		onLoginFailed(code);
	}

	public void loginFailed(int code) {
		onLoginFailed(code);
	}

	/**
	 * Checks the user in OGSdkUser at url off the main thread. The answer fills the user's role
	 * name and extend data and goes to the listener with its result; no answer fails with 30.
	 */
	public void verifyLogin(final String url) {
		final OGSdkUser user = OGSdkUser.getInstance();
		final Map<String, String> params = new HashMap<String, String>();
		params.put("appId", AppInfo.getInstance().getAppId());
		// The user fields are read now, on the calling thread, so later changes to OGSdkUser do
		// not affect this request.
		params.put("uid", user.getUid());
		params.put("thirdDigitalName", user.getThirdDigitalName());
		params.put("thirdAppId", user.getThirdAppId());
		params.put("check", String.valueOf(user.isCheck()));
		params.put("loginType", String.valueOf(user.getLoginType()));
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This is a blocking network call, which is why it runs on a new thread instead of
				// the caller's.
				String answer = HttpUtil.request(url, params, "post");
				OGSdkLogUtil.log("OGSDK", "BasePlugin verifyLogin answer = " + answer);
				try {
					JSONObject json = new JSONObject(answer);
					user.setRolename(json.optString("rolename"));
					user.setExtendData(json.optString("extendData"));
					// The answer's result field becomes the code, 0 when it is absent, and the raw
					// answer is passed on as the data.
					answerLogin(json.optInt("result"), answer);
				} catch (Exception e) {
					// A null or non-JSON answer throws in the JSONObject constructor and ends as
					// failure 30.
					onLoginFailed(30);
				}
			}
		}).start();
	}

	public void notifyLogin(String url) {
		verifyLogin(url);
	}

	public void loadLoginUrl(String url) {
		verifyLogin(url);
	}

	public void submitLogin(String url) {
		verifyLogin(url);
	}

	private void answerLogin(final int code, final String data) {
		// Posting to handler moves the result off the worker thread onto the handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// No switch call may have stored a listener yet; in that case the result goes
				// nowhere.
				if (loginListener != null) {
					loginListener.onLoginResult(code, data);
				}
			}
		});
	}
}
