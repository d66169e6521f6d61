/*
 * Connects the plugin framework to the Anzhi user-center SDK for login and payment. init parses
 * the config JSON into inherited fields, then posts initSdk to the UI thread, which creates
 * userCenter and registers its callbacks. addLoginView and orderDetails work only once that has
 * run. Every SDK result comes back through the single callback into handleCallback, which branches
 * on callback_key to report payment, reopen login after logout, or fill OGSdkUser and call
 * notifyLogin.
 */
package dravovan;

import android.content.Context;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiChannel extends BasePlugin {
    /**
     * Lazily created singleton; getInstance has no lock, so it is meant to be reached from one
     * thread.
     */
    private static AnzhiChannel instance = null;

    public static AnzhiChannel getInstance() {
        if (instance == null) {
            instance = new AnzhiChannel();
        }
        return instance;
    }

    private AnzhiUserCenter userCenter;

    public AnzhiChannel()
    {

    }

    /**
     * Assumes initSdk has already set userCenter; the order id travels as requestOrderId so the
     * payment can be matched to the plugin's statement.
     */
    private void anzhiPay(Context context, float price, String productDesc, String requestOrderId) {
        userCenter.pay(context, 0, price, productDesc, requestOrderId);
        OGSdkLogUtil.info("OGSdkAnzhi-->anzhiPay  param:" + new ParamBuilder(null)//参数
                        .add("price", price)
                        .add("name", productDesc)
                        .add("callbackInfo", requestOrderId)
        );
    }

    /**
     * If result is not valid JSON the exception is caught and callback_key stays empty, so none of
     * the branches below run and nothing is reported.
     */
    private void handleCallback(CPInfo cpInfo, String result) {
        String callback_key = "";
        JSONObject jobj = null;
        try {
            OGSdkLogUtil.info("OGSdkAnzhi-->anzhiCall result = " + result);
            jobj = new JSONObject(result);
            callback_key = jobj.optString("callback_key");
        } catch (Exception e) {
            e.printStackTrace();
		}

		if ("key_pay".equals(callback_key)) {
            int code = jobj.optInt("code");
            // Only 200 and 201 count as success; any other value, including a missing code that
            // optInt turns into 0, reports payCallback(3).
            if (code == 200 || code == 201) {
                payCallback(0); //支付成功
                OGSdkLogUtil.info("OGSdkAnzhi-->anzhiCall anzhiCall pay success");
            } else {
                OGSdkLogUtil.info("anzhi anzhiCall pay fail code = " + code);
                payCallback(3);
            }

        } else if ("key_logout".equals(callback_key)) {
            if (userCenter != null){
                OGSdkLogUtil.info("OGSdkAnzhi-->anzhiCall anzhi key_logout....");
                // A logout event at once reopens the Anzhi login screen on the same activity
                // instead of reporting to the plugin.
                userCenter.login(activity, true);
            }
        } else if ("key_login".equals(callback_key)) {
            JSONObject map;
            String userInfo = "";
            int code = jobj.optInt("code");
            // Login succeeds only on exactly 200; the same result text is parsed again to read the
            // account fields.
            if (code == 200) {
                try {
                    map = new JSONObject(result);

                    String uid = map.getString("uid");
                    String sid = map.getString("sid");
                    String userName = map.getString("login_name");
                    // For example uid 123, sid abc and login_name player give "123|abc|player"; if
                    // any key is missing the exception is caught, userInfo stays empty and the
                    // steps below still run.
                    userInfo = uid + "|" + sid + "|" + userName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OGSdkUser.getInstance().init();
                OGSdkUser.getInstance().setThirdDigitalName(userInfo);
                // The check flag is the inverse of the verify setting parsed in init.
                OGSdkUser.getInstance().setCheck(!verify);
                OGSdkUser.getInstance().setLoginType(loginType);
                OGSdkLogUtil.info("anzhi anzhiCall key_login success:"+userInfo);

                notifyLogin(loginUrl);

            } else {
                OGSdkLogUtil.error("OGSdkAnzhi-->anzhiCall  anzhi login Fail,code is" + code);
                loginCallback(30);
            }

        }
    }

    /**
     * Runs on the UI thread, posted from init; until it finishes userCenter is null.
     */
    private void initSdk(String appKey,String secret) {
        CPInfo cpInfo = new CPInfo();
        cpInfo.setAppKey(appKey);
        cpInfo.setSecret(secret);
        cpInfo.setChannel("AnZhi");
        cpInfo.setGameName("aaaa");
        //调用初始化方法
        userCenter = AnzhiUserCenter.getInstance();
        userCenter.azinitSDK(activity, cpInfo, new InitSDKCallback() {

            @Override
            public void initSdkCallcack() {
            }

        }, null);

        userCenter.setOpendTestLog(true);
        // The back-key hook reports payCallback(3) only when the SDK passes the order id
        // "gamePay".
        userCenter.setKeybackCall(new KeybackCall() {
            @Override
            public void KeybackCall(String order_id) {
                if (order_id.equals("gamePay")) {
                    payCallback(3);
                    OGSdkLogUtil.info("支付失败");
                }
            }
        });
        // All login, logout and payment results arrive here and are routed through handleCallback.
        userCenter.setCallback(new AnzhiCallback() {
            @Override
            public void onCallback(CPInfo cpInfo, String result) {
                handleCallback(cpInfo, result);
            }
        });

        userCenter.setActivityOrientation(0);
    }

	@Override
	public void init(String json) {
		// Fields are read in order, so a missing key stops the reads after it; those fields keep
		// earlier values and initSdk still runs below.
		try {
            JSONObject jsonObject = new JSONObject(json);
            appKey = jsonObject.getString("appkey");
            appSecret = jsonObject.getString("appsecret");
            loginUrl = jsonObject.getString("loginUrl");
            // verify is true only when the value is exactly "yes".
            verify = jsonObject.getString("verify").compareTo("yes") == 0;
            loginType = jsonObject.getInt("loginType");

        } catch (JSONException e) {
            OGSdkLogUtil.info("OGSdkAnzhi-->init JSONException");
            e.printStackTrace();
        }

		
        // Deferred to the UI thread, so an addLoginView call that lands before this runs takes the
        // null branch and reports loginCallback(30).
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSdk(appKey, appSecret);
            }
        });
	}

	@Override
	public void addLoginView() {
		super.addLoginView();
		try {
            if (userCenter != null) {
                userCenter.login(activity, true);
            } else {
                OGSdkLogUtil.info("OGSdkAnzhi-->addLoginView mAnzhiCenter is null");
                loginCallback(30);
            }
        } catch (Exception e) {
            OGSdkLogUtil.error("OGSdkAnzhi-->addLoginView Exception");
            loginCallback(30);
        }
	}

	@Override
	public void orderDetails(String json) {
		super.orderDetails(json);
		
		OGSdkLogUtil.info("OGsdkAnzhi-->orderDetails: "+ json);
        try {
            JSONObject st = new JSONObject(json);
            statement = st.getString("statement");
            String thirdState = st.getString("thirdStatement");

            JSONObject obj = new JSONObject(thirdState);

            String productDesc = obj.getString("productDesc");
            // The price is read as an int and widened, e.g. "price": 6 becomes 6.0f; a price of 0
            // skips payment without any callback.
            float money = obj.getInt("price");
            if (statement != null && productDesc != null && money != 0) {
                anzhiPay(activity, money, productDesc, statement);
            }

        } catch (JSONException e) {
            // Any missing or malformed field in either the outer or the nested thirdStatement JSON
            // reports payCallback(3).
            payCallback(3);
            e.printStackTrace();
            OGSdkLogUtil.error("OGSdkAnzhi-->orderDetails JSONException");
        }
	}

}
