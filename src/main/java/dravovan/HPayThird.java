/*
 * Starts an HPaySdkAPI charge from an order whose thirdStatement JSON string holds the price and
 * the product description. init initialises the SDK with the application context, posted to the UI
 * thread. orderDetails reads statement, cost, payCode and thirdStatement, then calls startPayment
 * directly on the caller's thread. The callback maps pay status 1 to 0, 3 to 24, and 2 or anything
 * else to 3.
 */
package dravovan;

import android.app.Activity;

import com.arcsoft.hpay100.HPaySdkAPI;
import com.arcsoft.hpay100.HPaySdkCallback;
import com.arcsoft.hpay100.HPaySdkResult;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HPayThird extends ThirdPayBase {
	private static HPayThird instance;
	
	public static HPayThird getInstance(){
		if (instance == null) {
			instance = new HPayThird();
		}
		return instance;
	}
	
	/**
	 * The activity parameter shadows the inherited field; the second SDK argument is always 0.
	 */
	private void startPayment(final Activity activity,String statementId,String appKey,int gamePay,
			String productName,String productDesc) {
		
		HPaySdkAPI.startHPaySdk(activity,0,statementId,appKey,gamePay,
				productName,productDesc,new HPaySdkCallback() {
			@Override
			public void payResult(final HPaySdkResult result) {
				switch (result.getPayStatus()) {
				case 1:
					notifyResult(0); // 支付成功
					OGSdkLogUtil.log("AnzhiSMSThird pay success ");
					break;
				case 2:
					// Status 2 is reported as 3 first; the failure text is logged only when the
					// SDK supplies one.
					String msg = result.getFailedMsg();
					notifyResult(3);
					if (msg != null) {
						OGSdkLogUtil.log("AnzhiSMSThird  failed msg: " + msg);
					}
					break;
				case 3:
					notifyResult(24); // 支付取消
					OGSdkLogUtil.log("AnzhiSMSThird  cancel");
					break;
				default:
					notifyResult(3);
					OGSdkLogUtil.log("AnzhiSMSThird default");
				}
			}
		});
	}
	
	@Override
	public void init(String data) {
		try {
			// The SDK receives the application context rather than the activity itself.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					HPaySdkAPI.initHPaySdk(activity.getApplicationContext());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	  *@description 重写ThirdPayBase.orderDetails()方法，处理orderDetails事件。
	  */
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		OGSdkLogUtil.log("AnzhiSMSThird..orderDetails...order = "+order);
		try {
			JSONObject orderObject = new JSONObject(order);
			statement 		= orderObject.getString("statement");
			String cost		= orderObject.getString("cost");
			String thirdStatement	= orderObject.getString("thirdStatement");
			String appKey			= orderObject.getString("payCode");
			
			JSONObject contentObj 		= new JSONObject(thirdStatement);
			String productDesc		= contentObj.getString("productDesc");
			String gamePay 	= contentObj.getString("price");
			
			if (null == statement || null == appKey 
					|| null == productDesc || null == gamePay) {
				OGSdkLogUtil.log("AnzhiSMSThird..orderDetails...parameters is error");
				notifyResult(3);	//参数错误
			}else {
				// cost fills startPayment's productName slot. gamePay is parsed to an int here, so
				// "600" becomes 600.
				startPayment(activity,statement,appKey,
						Integer.parseInt(gamePay),cost,productDesc);
			}
		} catch (JSONException e) {
			notifyResult(3);
			OGSdkLogUtil.log("AnzhiSMSThird..orderDetails...JSONException ="+e.getMessage());
			e.printStackTrace();
		}
	}

}
