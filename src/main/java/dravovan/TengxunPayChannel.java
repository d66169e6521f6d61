/*
 * Sends payments through the APWSJPayAPI SDK. init configures the SDK on the UI thread: storage
 * path, activity, release environment and logging. orderDetails stores the statement and fills an
 * APWSJGoodsRequest from the nested thirdStatement JSON. When an activity is set, it then calls
 * launchPay on the UI thread. The SDK callback turns its resultCode into a notifyResult value.
 */
package dravovan;

import android.app.Activity;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.wsj.pay.api.APWSJPayAPI;
import com.wsj.pay.api.APWSJResponse;
import com.wsj.pay.api.IAPWSJPayCallBack;
import com.wsj.pay.api.request.APWSJGoodsRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TengxunPayChannel extends ThirdPayBase
{
	private static TengxunPayChannel instance;

	public static TengxunPayChannel getInstance()
	{
		if (instance == null)
			instance = new TengxunPayChannel();

		return instance;
	}
	
	/**
	 * Fixed at 1 and copied into each request by setTokenType.
	 */
	int tokenType = 1; // 安全级别
	public void launchPay(Activity activity, APWSJGoodsRequest request)
	{
		try
		{
			APWSJPayAPI.launchPay(activity, request, new IAPWSJPayCallBack()
			{
				public void WSJPayCallBack(APWSJResponse response)
				{
					if (response != null)
					{
						int resultCode = response.resultCode;
						OGSdkLogUtil.log("TengXunPayThird-->WSJPayaCllBack resultcode= " + resultCode);
						// resultCode -1 is passed through as -1 and 0 is reported as success (0).
						// Code 2 and any other code report 3; a null response also reports 3.
						switch (resultCode)
						{
						case -1:
							notifyResult(-1);
							break;
						case 0: // 成功
							notifyResult(0);
							break;
						case 2:
							notifyResult(3);
							break;
						default:
							notifyResult(3);
							break;
						}
					} else {
						notifyResult(3);
					}
				}

				// Login requests from the SDK are ignored, so no result is reported for them.
				public void WSJPayNeedLogin()
				{
				}
			});
		}
		catch (Exception e)
		{
			// An exception thrown synchronously by launchPay reports 3 right away.
			notifyResult(3);
			OGSdkLogUtil.log("TengXunPayThird-->launchPay Exception");
			e.printStackTrace();
		}
	}
	
	public void init(final String json)
    {
		OGSdkLogUtil.log("WSJThird-->init json = " + json);
		activity.runOnUiThread(new Runnable()
        {
			public void run()
			{
				APWSJPayAPI.setPath("/data/data/com.tencent.midas.sample/chrisZIP");
				APWSJPayAPI.init(activity);
				String env = "release";
				APWSJPayAPI.setEnv(env);
				APWSJPayAPI.setLogEnable(true);
	        }
        });
    }
	
	/**
	 * 发起详单支付
	 * 
	 * @param order
	 *			：即后台包含<statment>和<thirdStatment>节点的回调
	 */
	public void orderDetails(String order)
	{
		super.orderDetails(order);
		OGSdkLogUtil.log("TengXunPayThird-->orderDetails order = " + order);
		try
		{
			JSONObject object = new JSONObject(order);
			// Fields come from the nested thirdStatement JSON.
			final APWSJGoodsRequest request = new APWSJGoodsRequest();
			// 交易订单号
			statement = object.getString("statement");
			
			// thirdStatement is a JSON string inside the outer object and is parsed a second time;
			// a missing key throws JSONException and reports 3.
			JSONObject objThirdStatement = new JSONObject(object.getString("thirdStatement"));
			
			request.setOfferId(objThirdStatement.getString("appid"));
			request.setOpenId(objThirdStatement.getString("openid"));
			request.setOpenKey(objThirdStatement.getString("openkey"));
			request.setSessionId(objThirdStatement.getString("session_id"));
			request.setSessionType(objThirdStatement.getString("session_type"));
			// 区号
			request.setZoneId(objThirdStatement.getString("zoneid"));
			request.setPf(objThirdStatement.getString("pf"));
			request.setPfKey(objThirdStatement.getString("pfkey"));
			request.setGoodsTokenUrl(objThirdStatement.getString("url_params"));
			// 设置安全环境
			request.setTokenType(tokenType);
			// 设置保留字段
			request.setReserv("");
			
			// With no activity the request is built but never launched, and no result is reported.
			if (activity != null)
			{
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						launchPay(activity, request);
					}
				});
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			OGSdkLogUtil.log("TengXunPayThird-->orderDetails JSONException");
			notifyResult(3);
		}
	}
	
}
