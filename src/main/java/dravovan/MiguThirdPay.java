/*
 * Pays through MiguSdk with a payCode from the order and, after a reported success, tells a server
 * which statement was paid. orderDetails stores the statement and calls MiguSdk.pay with the
 * bundled assets/billing.xml. The pay callback maps status 1 to 0, 3 to 24 and the rest to 3. On
 * success it also calls onOrder with ChannelConfig.payNotifyUrl when that URL is set. onOrder
 * signs the statement and posts it from a background thread.
 */
package dravovan;

import com.migu.sdk.api.MiguSdk;
import com.og.sdk.util.common.OGSdkSecretUtil;
import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
  *@description 咪咕动漫(第三方支付SDK)
  */

public class MiguThirdPay extends ThirdPayBase{
	
	private static MiguThirdPay instance;
	
	public static MiguThirdPay getInstance(){
		if( instance == null ){
			instance = new MiguThirdPay();
		}
		
		return instance;
	}

	public MiguThirdPay() {

	}
	
	@Override
    public void init(final String data) {
        // MiguSdk is initialised with the activity, on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiguSdk.initializeApp(activity);
            }
        });
    }
	
	/**
	 * 通知服务器第三方支付描述。
	 */
    @Override
    public void onOrder(final String interfaceUrl) {
        super.onOrder(interfaceUrl);

        // The request runs on a new thread, so onOrder returns at once. Its failures are only
        // logged and never reach notifyResult.
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    String appId = AppInfo.getInstance().getAppId();
                    // The signed text puts appId on both sides of statement: appId "10" and
                    // statement "S1" give the MD5 of the UTF-8 bytes of "10S110".
                    String secret = appId + statement + appId;
                    String sign = OGSdkSecretUtil.getMD5(secret.getBytes("UTF-8"));
                    JSONObject object = new JSONObject();
                    // 应用id
                    object.put("appId", appId);
                    object.put("statement", statement);
                    // The order JSON always carries type 2 beside appId and statement.
                    object.put("type", 2);
                    // order的签名：md5(appid+statement+appid)
                    params.put("sign", sign);
                    // 订单数据的json字符串
                    params.put("order", object.toString());
                    // 发送请求通知服务器
                    HttpUtil.request(interfaceUrl, params, "post");
                } catch (Exception e) {
                    e.printStackTrace();
                    OGSdkLogUtil.log("OGSDK", "CartoonECThird-->XXruo-->Exception");
                }

            }
        }.start();
    }
	
	/**
	  *@description 重写orderDetails()。
	  */
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		
		OGSdkLogUtil.log("OGSDK", "CartoonECThird-->orderDetails-->order = " + order);
		try {
			JSONObject orderJson = new JSONObject(order);
			statement = orderJson.getString("statement");
			String payCode = orderJson.getString("payCode");
			// An empty payCode skips the SDK and reports 3 at once.
			if(!StringUtils.isEmpty(payCode)){
				
				MiguSdk.pay(activity, payCode, "assets/billing.xml", "", statement, new MiguSdk.IPayCallback() {
					
					@Override
					public void onResult(int status, String[] codes, Object extra) {
						switch (status) {
						case 1:
							OGSdkLogUtil.log("OGSDK", "CartoonECThird-->orderDetails-->onResult-->SUCCESS");
							notifyResult(0);
							if(!StringUtils.isEmpty(ChannelConfig.payNotifyUrl)){
								onOrder(ChannelConfig.payNotifyUrl);
							}
							break;
						case 2:
							OGSdkLogUtil.log("OGSDK", "CartoonECThird-->orderDetails-->onResult-->FAILED");
							notifyResult(3);
							break;
						case 3:
							OGSdkLogUtil.log("OGSDK", "CartoonECThird-->orderDetails-->onResult-->CANCELLED");
							notifyResult(24);
							break;
						default:
							OGSdkLogUtil.log("OGSDK", "CartoonECThird-->orderDetails-->onResult-->Default FAILED");
							notifyResult(3);
							break;
						}
					}
				});
			} else {
				notifyResult(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notifyResult(3);
			OGSdkLogUtil.log("OGSDK", "CartoonECThird-->orderDetails-->JSONException");
		}
	}

}
