/*
 * Starts a Payment purchase from an order whose thirdStatement field is itself a JSON string
 * holding price, thirdPartyId and the product texts. orderDetails parses both levels and keeps the
 * statement in the inherited field. On the UI thread it turns price and thirdPartyId into ints
 * before calling startPayment. The Payment listener maps request code 200 to 0, 202 to 24 and
 * anything else to 3. init only logs its data.
 */
package dravovan;

import com.imread.pay.Payment;
import com.imread.pay.PaymentListener;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONObject;

public class AimeiThirdPay extends ThirdPayBase{
	private static AimeiThirdPay instance;
	
	public AimeiThirdPay() {
	}
	
	public static AimeiThirdPay getInstance(){
		if( instance == null ){
			instance = new AimeiThirdPay();
		}
		
		return instance;
	}
	
	final void startPayment(final String statement,final int price,
			final int thirdPartyId,final String productName,
			final String productDesc,final String clientExData) {
		
		// The listener is the only path back to the caller; every request code ends in exactly one
		// notifyResult call.
		Payment payment = new Payment(activity,thirdPartyId, 1 , new PaymentListener() {
            @Override
            public void onCompleted(int requestCode, String signedData) {
            	OGSdkLogUtil.log("AIMEIThird-->onCompleted-->resultCode = " + requestCode + " resultString = " + signedData);
            	if (requestCode == 200) {// 200代表成功
            		notifyResult(0); //支付成功
            	} else if (requestCode == 202) {// 202代表支付被取消
            		notifyResult(24); //支付取消
            	} else {// 其它代表支付失败
            		notifyResult(3);
            	}
            }
        });
   
		// statement here is the parameter, which shadows the inherited field of the same name.
		payment.pay(statement, price, productName, productDesc,"SDK");
	}

	@Override
	public void init(String initdata) {
		OGSdkLogUtil.log("AIMEIThird-->init json = " + initdata);
		
	}
	
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		OGSdkLogUtil.log("AIMEIThird-->orderDetails order = " + order);
		
		try {
			JSONObject orderObject = new JSONObject(order);
			statement 		= orderObject.getString("statement");
			String thirdStatement	= orderObject.getString("thirdStatement");
			
			JSONObject thirdStatementObject = new JSONObject(thirdStatement);
			// price and thirdPartyId stay strings here and are parsed only inside the Runnable. A
			// non-numeric value such as "6.5" therefore fails there and reports 3 through the
			// inner catch, not the outer one.
			final String price 			= thirdStatementObject.getString("price");
			String productDesc 	= thirdStatementObject.getString("productDesc");
			final String thirdPartyId 	= thirdStatementObject.getString("thirdPartyId");
			String productName 	= thirdStatementObject.getString("productName");
			
			if (null == statement || null == productDesc 
					|| null == price || null == thirdPartyId
					|| null == productName) {
				OGSdkLogUtil.log("AIMEIThird-->orderDetails-->parameters is error");
				notifyResult(3);	//参数错误
			}else{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							startPayment(statement, Integer.parseInt(price), 
									Integer.parseInt(thirdPartyId), 
									productName, 
									productDesc, "");
						} catch (NumberFormatException e) {
							notifyResult(3);	//参数错误
							e.printStackTrace();
						}
						
					}
				});
				
				
			}
		} catch (Exception e) {
			// Reached when either JSON level is malformed or a key is missing, so no Payment is
			// built.
			e.printStackTrace();
			OGSdkLogUtil.log("AIMEIThird-->orderDetails JSONException");
			notifyResult(3);	//参数错误
		}
	}
	
}
