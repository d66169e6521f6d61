/*
 * Starts payment by launching DelegatePayActivity with a bundle built from the order's
 * thirdStatement. The result delivered to onActivityResult is then mapped onto notifyResult.
 * orderDetails is the entry point, and init does nothing, so no configuration is needed first.
 */
package dravovan;

import android.content.Intent;
import android.os.Bundle;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.charge.third.activity.DelegatePayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Vivo 单机支付
 */
public class VivoPayChannel extends ThirdPayBase {
	private static VivoPayChannel instance = null;
	/**
	 * 获取单例
	 * @return
	 */
	public static VivoPayChannel getInstance(){
		if(instance==null){
			instance=new VivoPayChannel();
		}
		return instance;
	}
	
	@Override
	public void init(String data){
	}
	/**
	 * 启动支付
	 */
	private void startDelegatePay(String data){
		try {
			JSONObject order=new JSONObject(data);	
			// statement is stored on the inherited field before launching. Any missing key throws
			// JSONException and reports 3 without starting the activity.
			statement = order.getString("statement");
			JSONObject thirdStatement = new JSONObject(order.getString("thirdStatement"));
			
			Bundle bundle = new Bundle();
			bundle.putString("transNo", thirdStatement.getString("transNo"));
			bundle.putString("signature", thirdStatement.getString("signature"));
			bundle.putString("package", PhoneNumberReader.getPackageName(activity));
			bundle.putString("useMode", "00");
			bundle.putString("productName", thirdStatement.getString("productName"));
			bundle.putString("productDes", thirdStatement.getString("productDes"));
			bundle.putDouble("price", thirdStatement.getDouble("price"));
			bundle.putString("userId", "test");
			Intent intent = new Intent(activity, DelegatePayActivity.class);
			intent.putExtra("payment_params", bundle);
			// request_code 1 is the value onActivityResult switches on; results with other request
			// codes are ignored there.
			intent.putExtra("request_code", 1);
			intent.putExtra("PayTag", "vivodanji");
			activity.startActivity(intent);
			
		
		} catch (JSONException e) {
			OGSdkLogUtil.log("VivoDanji-->orderDetails-->JSONException");
			notifyResult(3);
		}	
	}

	/**
	 * 得到支付返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {

		OGSdkLogUtil.log("VivoDanji-->onActivityResult-->resultCode = "+resultCode);
		try {
			super.onActivityResult(requestCode, resultCode, intent);
			switch (requestCode) {
			case 1:
				final Bundle info = intent.getBundleExtra("pay_info");
				final String result_code = info.getString("result_code");
				final String transNo = info.getString("transNo");
				OGSdkLogUtil.log("VivoDanji-->onActivityResult-->pay_info = "+info+"  result_code = "+result_code+" transNo = "+transNo);
				// "9000" maps to 0, "6001" to 24, and any other value to 3. A missing pay_info
				// bundle or result_code throws, and the catch reports 3 too.
				if (result_code.equals("9000")) {
					notifyResult(0);
				} else if (result_code.equals("6001")) {
					notifyResult(24);
				} else {
					notifyResult(3);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(3);
		}
	}
	
	
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		startDelegatePay(order);

		
	}
}
