/*
 * Integrates the Meizu game center for login and signed payment. init parses config and posts
 * platform init to the UI thread. A successful login stores uid and session in fields that
 * orderDetails later reads, so login must come first. orderDetails collects order fields into a
 * sorted map, joins them into a key=value string ending in the app secret, signs it with MD5 and
 * hands the built MzBuyInfo to startPay on the UI thread, which maps the result code to
 * payCallback.
 */
package dravovan;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;
import com.meizu.gamecenter.sdk.MzLoginListener;
import com.meizu.gamecenter.sdk.MzPayListener;
import com.og.sdk.util.common.OGSdkSecretUtil;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MeizuChannel extends BasePlugin {
	private static MeizuChannel instance = null;
	
	public static MeizuChannel getInstance() {
		if (instance == null) {
			instance = new MeizuChannel();
		}
		return instance;
	}
	
	private void startPay(final MzBuyInfo buyInfo) {
		MzGameCenterPlatform.payOnline(activity, buyInfo, new MzPayListener() {
			@Override
			public void onPayResult(int code, MzBuyInfo mzBuyInfo, String msg) {
				// Code 0 reports payCallback(0), code 2 reports 24, and every other code reports
				// 3.
				switch (code) {
				case 0:
					payCallback(0);
					OGSdkLogUtil.info("支付成功 : " + mzBuyInfo.getOrderId());
					break;

				case 2:
					payCallback(24);
					break;

				default:
					OGSdkLogUtil.info("OGSdkMeiZu-->startPay  支付失败 : " + msg + " , code = " + code);
					payCallback(3);
					break;
				}
			}
		});
	}

	@Override
	public void init(String json) {
		OGSdkLogUtil.info("OGsdkMeiZu-->init  json = "+json );
		try {
			JSONObject jobj = new JSONObject(json);
			appId = jobj.getString("appid");
			appKey = jobj.getString("appkey");
			appSecret = jobj.getString("appsecret");
			loginUrl = jobj.getString("loginUrl");
            loginType = jobj.getInt("loginType");
			// verify is true only for the exact value "yes".
			verify = jobj.getString("verify").compareTo("yes") == 0;
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.error("OGSdkMeiZu-->init  Json parsing error!");
		}
		// Runs even when parsing failed, using whatever appId and appKey hold then.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MzGameCenterPlatform.init(activity, appId, appKey);
			}
		});
	}

	/**
	 * Set only by a successful login; before that uid is null and joins into the signature as
	 * "uid=null".
	 */
	String uid = null;
	String session = null;
	@Override
	public void addLoginView() {
		super.addLoginView();
		OGSdkLogUtil.info("OGSdkMeiZu-->addLoginView....");
		MzGameCenterPlatform.login(activity, new MzLoginListener() {
			@Override
			public void onLoginResult(int code, MzAccountInfo mzAccountInfo, String msg) {//登录回调
				switch (code) {
				case 0:
					OGSdkLogUtil.info("OGSdkMeiZu-->addLoginView  魅族登录成功！用户名 ：" + mzAccountInfo.getName() + ", Uid : " + mzAccountInfo.getUid() + ", session : " + mzAccountInfo.getSession() + ", appid : " + appId + ", appkey : " + appKey);		
					uid = mzAccountInfo.getUid();
					session = mzAccountInfo.getSession();
					OGSdkUser.getInstance().init();
					OGSdkUser.getInstance().setUid(uid);
					// The digital name joins appId, appSecret, session and uid with "|", in that
					// order.
					OGSdkUser.getInstance().setThirdDigitalName(appId + "|" + appSecret  + "|" + session  + "|" + uid);
					OGSdkUser.getInstance().setCheck(!verify);
					OGSdkUser.getInstance().setLoginType(loginType);
					notifyLogin(loginUrl);
					break;
					
				case 2:
					loginCallback(21);
					break;
					
				default:
					OGSdkLogUtil.error("OGSdkMeiZu-->addLoginView  LoginError： " + msg + ", code : " + code);
					loginCallback(30);
					break;
				}
			}
		});
	}

	@Override
	public void orderDetails(String json) {
		super.orderDetails(json);
		OGSdkLogUtil.info("OGSdkMeiZu-->orderDetails  order = " + json);
		try {
			JSONObject st = new JSONObject(json);
			statement = st.getString("statement");
			JSONObject obj = new JSONObject(st.getString("thirdStatement"));
			// The same millisecond value goes into both the signed string and the buy info, so the
			// two match.
			long create_time = System.currentTimeMillis();
			String buy_amount = obj.getString("buy_amount");
			String product_body = obj.getString("product_body");
			String product_id = obj.getString("product_id");
			String product_per_price = obj.getString("product_per_price");
			String product_subject = obj.getString("product_subject");
			String product_unit = obj.getString("product_unit");
			String total_price = obj.getString("total_price");
			String user_info = obj.getString("user_info");
			int pay_type = obj.getInt("pay_type");
			
			// TreeMap keeps keys in alphabetical order, so the signed string always runs app_id,
			// buy_amount, cp_order_id and so on.
			Map<String, Object> params = new TreeMap<String, Object>();
			params.put("app_id", appId);
			params.put("buy_amount", buy_amount);
			params.put("cp_order_id", statement);
			params.put("create_time", create_time);
			params.put("pay_type", pay_type);
			params.put("product_body", product_body);
			params.put("product_id", product_id);
			params.put("product_per_price", product_per_price);
			params.put("product_subject", product_subject);
			params.put("product_unit", product_unit);
			params.put("total_price", total_price);
			params.put("uid", uid);
			params.put("user_info", user_info);
			Iterator<String> it = params.keySet().iterator();
			
			String paramsJoint = "";
			String tempKey;
			while (it.hasNext()) {
				tempKey = it.next();
				paramsJoint += "&"+tempKey+"="+params.get(tempKey);
			}
			// For example entries app_id=1 and buy_amount=2 build "&app_id=1&buy_amount=2";
			// dropping the first "&" and adding the secret gives "app_id=1&buy_amount=2:secret",
			// which is then MD5-hashed.
			paramsJoint = paramsJoint.replaceFirst("&", "")+":"+appSecret;	
			final MzBuyInfo buyInfo = new MzBuyInfo()
				.setBuyCount(1)
				.setCpUserInfo(user_info)
				.setOrderAmount(total_price)
				.setOrderId(statement)
				.setPerPrice(product_per_price)
				.setProductBody(product_body)
				.setProductId(product_id)
				.setProductSubject(product_subject)
				.setProductUnit(product_unit)
				.setSign(OGSdkSecretUtil.md5(paramsJoint))
				.setSignType("md5")
				.setCreateTime(create_time)
				.setAppid(appId)
				.setUserUid(uid)
				.setPayType(pay_type);
			
			// Payment is started on the UI thread with the finished, signed buy info.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startPay(buyInfo);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.error("OGSdkMeiZu--> orderDetails  json parsing error !");
			// Parse failures report through notifyResult(3), not payCallback.
			notifyResult(3);
		}
	}	
}
