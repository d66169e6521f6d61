/*
 * Pays by SMS through the WoUniPay SDK and receives the outcome as its RequestDelegate. init
 * fetches the WoUniPay instance for the activity. orderDetails fills the request bundle from the
 * order's thirdStatement, calls payAsDuanDai with this channel as delegate, and then calls
 * sendConfirmSMS. The delegate callbacks turn the SDK's answer into notifyResult codes.
 */
package dravovan;

import android.os.Bundle;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.unicom.wounipaysms.delegate.RequestDelegate;
import com.unicom.wounipaysms.duandai.WoUniPay;
import com.unicom.wounipaysms.tools.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通Wo 渠道实现类
 *
 */
public class WoUniPayChannel  extends ThirdPayBase implements RequestDelegate {

	private static WoUniPayChannel instance;

	/**
	 * 联通支付任务类
	 */
	private WoUniPay woUniPay;
	
	public static WoUniPayChannel getInstance() {
		if (instance == null) {
			instance = new WoUniPayChannel();

		}
		return instance;
	}

    @Override
	public void init(final String json) {
		OGSdkLogUtil.log("WoUniPay-->init json ="+json.toString());
		try {
			// orderDetails relies on this field. If init never ran or getInstance threw, woUniPay
			// is null, and orderDetails fails with an exception its JSONException catch does not
			// handle.
			woUniPay = WoUniPay.getInstance(activity);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		OGSdkLogUtil.log("WoUniPay-->orderDetails order ="+order.toString());
		Bundle bundle = new Bundle();
			try {
				JSONObject orderjson = new JSONObject(order);
				this.statement = orderjson.getString("statement");
				
				JSONObject thirdStatement = new JSONObject(orderjson.getString("thirdStatement"));

				bundle.putString("itfType", "1");
				bundle.putString("command", thirdStatement.getString("command"));
				bundle.putString("feetype", "1");
				bundle.putString("cpId", thirdStatement.getString("cpId"));
				bundle.putString("serviceId",thirdStatement.getString("serviceId"));
				bundle.putString("channelId",thirdStatement.getString("channelId"));
				bundle.putString("appId",thirdStatement.getString("appId"));
				bundle.putString("myId",thirdStatement.getString("myId"));
				// time is the current device time formatted by DateUtil. cporderId carries this
				// order's statement, and itfType, feetype and cpcustom are fixed values.
				bundle.putString("time",DateUtil.Date2StringHHmmss(new Date()));
				bundle.putString("cpcustom","213");
				bundle.putString("cporderId",statement);
				bundle.putString("tradeName",thirdStatement.getString("tradeName"));
				bundle.putString("price", thirdStatement.getString("price"));
				bundle.putString("servicePhone",thirdStatement.getString("servicePhone"));
				bundle.putString("key",thirdStatement.getString("key"));
				bundle.putBoolean("showDialog", false);
				
				// The request is registered, with this channel as delegate, before the
				// confirmation SMS is sent.
				woUniPay.payAsDuanDai(bundle, this);
				woUniPay.sendConfirmSMS();
				
			} catch (JSONException e) {
				e.printStackTrace();
				OGSdkLogUtil.log("WoUniPayThird -->orderDetails JSONException");
				notifyResult(3);
			}
	}

	@Override  // 短代支付订单请求失败
	public void requestFailed(int innerCode, String message) {
		// Any failure from the SDK reports 3; innerCode and message are only logged.
		OGSdkLogUtil.log("WoUniPayThird-->requestFailed innercode = "+innerCode+" message "+message);
		  this.notifyResult(3);
	}

	@Override // 短代支付订单请求成功
	public void requestOrderSuccessed() {
		// Only this callback reports 0; requestSuccessed below only logs, so a response arriving
		// there produces no result.
		OGSdkLogUtil.log("WoUniPayThird-->requestOrderSuccessed");
		this.notifyResult(0);
		
	}

	@Override
	public void requestSuccessed(String response) {
		OGSdkLogUtil.log("WoUniPayThird-->requestSuccessed reponse = "+response);
	}




}
