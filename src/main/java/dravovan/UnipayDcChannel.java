/*
 * Pays through the dcLoader Utils SDK, choosing online or offline mode from the type read at init.
 * orderDetails parses the order and derives a three-character code from the second configured
 * paycode. On the UI thread it then calls payOnline2 when type is 1 and payOffline otherwise. The
 * two result listeners report the outcome back through this instance's notifyResult.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.unicom.dcLoader.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnipayDcChannel extends ThirdPayBase {
	private static UnipayDcChannel instance;
	public int type=0;
	
	public static UnipayDcChannel getInstance(){
		if(UnipayDcChannel.instance==null){
			UnipayDcChannel.instance = new UnipayDcChannel();
		}
		return UnipayDcChannel.instance;
	}
	
	/**
	 * Only an exception thrown while starting the SDK call is reported here, as 3; the later
	 * outcome arrives through UnipayOnlineResultListener.
	 */
	private void payOnline2(final String payCode, final String mothType, final String statement){
        try {
            Utils.getInstances().payOnline(activity, payCode,
                    mothType, statement, new UnipayOnlineResultListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(3);
            OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->payOnline Exception");
        }
    }
    
	final void payOffline(final String payCode){
        try {
            Utils.getInstances().pay(activity, payCode, new UnipayOfflineResultListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(3);
            OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->payOffline Exception");
        }
    }
    
	@Override
	public void init(final String json) {
		OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->init json ="+json);
				try {
					JSONObject config = new JSONObject(json);
					// type stays 0, which selects offline, if the JSON lacks it or fails to parse.
					type = config.getInt("type");
					OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->init type ="+type);
				
				} catch (JSONException e) {
					e.printStackTrace();
					OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->init JSONException");
				}
	}

	@Override
	public void orderDetails(final String order) {
		super.orderDetails(order);
				OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->orderDetails order:"+order);
						try {
							JSONObject orderjson = new JSONObject(order);
							this.statement = orderjson.getString("statement");
							final String sendCode =orderjson.getString("sendCode");
							final String payCode = orderjson.getString("payCode");
							final  int cost = orderjson.getInt("cost") * 100;
							final String thirdStatement = orderjson.getString("thirdStatement");
							final JSONObject thirdStatementJson =new JSONObject(thirdStatement);
							final String notifyURL = thirdStatementJson.getString("notifyURL");
							final String  productDesc =thirdStatementJson.getString("productDesc");
							// Needs at least two comma-separated codes; with only one, index 1
							// throws, and the catch below, which takes any Exception, reports 3.
							// Example: "X001,Y0012" gives pid "Y0012" and payDcCode "012".
							String payCodeArr[] = payCode.split(",");//后台配置两个paycode，选第2个
							final String pid = payCodeArr[1];
							final String payDcCode = pid.substring(pid.length() - 3, pid.length());
							final String mothType = thirdStatementJson.getString("mothType");
							if (this.statement !=null) {
								// The payment starts asynchronously, so the parameter log below
								// can appear before it begins.
								activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(type == 1){
												payOnline2(payDcCode,mothType,statement);
											} else {
												payOffline(payDcCode);
											}
										}
									});
									OGSdkLogUtil.log("UnipayThird-->orderDetails param:"+new ParamBuilder(null)
												.put("mStatement", this.statement)
												.put("mSendCode", sendCode)
												.put("mPayCode", payCode));
							}else{
								OGSdkLogUtil.logWithTag("OGSDK","UnipayThird mStatement = null");
								notifyResult(3);
							}
						} catch (Exception e) {
							e.printStackTrace();
							notifyResult(3);
							OGSdkLogUtil.logWithTag("OGSDK","UnipayThird..init...JSONException");
						}
	}

}
