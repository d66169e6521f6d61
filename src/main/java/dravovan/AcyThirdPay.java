/*
 * Runs an SMS payment through DSms. orderDetails parses the order JSON and keeps its statement in
 * the inherited field, then moves to the UI thread to call startPayment. The startPayment listener
 * turns the outcome into notifyResult codes: 0 for success, 24 for cancel, 3 otherwise. init only
 * registers the activity with DSms and logs the code it returns.
 */
package dravovan;

import com.acying.dsms.DSms;
import com.acying.dsms.InitCallBack;
import com.acying.dsms.SMSListener;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONObject;

/**
 * DSms短信支付
 *
 */
public class AcyThirdPay extends ThirdPayBase{

	/**
	 * Created on the first getInstance call; every later call returns this same object and its
	 * inherited order state.
	 */
	private static AcyThirdPay instance;
	public static AcyThirdPay getInstance(){
		if (instance == null) {
			instance = new AcyThirdPay();
		}
		return instance;
	}
	
	public void startPayment(int price, String tip,boolean haveConfirm,long delay) {
		
		// When reached from orderDetails, delay is always 0.
		DSms.pay(activity, price, tip,haveConfirm,delay, new SMSListener() {
			@Override
			public void smsOK() {
				notifyResult(0); // 支付成功
			}

			@Override
			public void smsFail(int errorCode) {
				OGSdkLogUtil.log("AcyThird pay smsFail errCode = " + errorCode);
				notifyResult(3);
			}

			@Override
			public void smsCancel() {
				notifyResult(24); //支付取消
			}
		});
	}
	

	@Override
	public void init(String initdata) {
		DSms.init(activity, new InitCallBack() {
			
			@Override
			public void initRe(int code) {
				OGSdkLogUtil.log("init result = "+code);
			}
		});
	}
	
	/**
	  *@description 重写ThirdPayBase.orderDetails()方法，处理orderDetails事件。
	  */
	
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		// A missing key or a wrong type throws before any payment starts, and the catch reports 3.
		try {
			JSONObject orderObject = new JSONObject(order);
			this.statement = orderObject.getString("statement");
			final String tip = orderObject.getString("tip");
			final boolean haveConfirm = orderObject.getBoolean("haveConfirm");
			final int price = orderObject.getInt("price");
			
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startPayment(price, tip,haveConfirm,0);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(3);
		}
	}
	
}
