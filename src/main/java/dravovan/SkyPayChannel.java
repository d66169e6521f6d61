/*
 * Drives payments through the SkyPayServer SDK, whose results come back as messages on the
 * inherited handler. init gets the server on the UI thread and registers that handler.
 * orderDetails stores the statement and passes the raw thirdStatement string to startSkyPay, which
 * opens the SDK's pay screen. handleMessage then parses the reply string carried by message 1000
 * and reports the outcome through notifyResult. init must have finished before a payment starts,
 * otherwise payServer is still null when startSkyPay uses it.
 */
package dravovan;

import android.os.Looper;
import android.os.Message;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.skymobi.pay.sdk.SkyPayServer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkyPayChannel extends ThirdPayBase
{
	
	private static SkyPayChannel instance;
	SkyPayServer payServer;

	public static SkyPayChannel getInstance()
	{
		if (instance == null)
			instance = new SkyPayChannel();
		
		return instance;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		// Only message 1000 is handled as a payment reply. Its obj is a string such as
		// msg_code=100&pay_status=102&pay_price=600, which is split on both & and = into
		// alternating keys and values.
		if (msg.what == 1000)
		{
			OGSdkLogUtil.log("SKYEPS..callback...msgCode..handleMessage:" + Thread.currentThread().getId() );
			if(Looper.myLooper() != null){
				OGSdkLogUtil.log("skyeps looper:" + Looper.myLooper().toString());
			}
			String retInfo = (String) msg.obj;
			OGSdkLogUtil.log("retInfo:" + retInfo);
			Map<String,String> values=new HashMap<String,String>();
			String[] parts=retInfo.split("&|="); 
			OGSdkLogUtil.log("SKYEPS keyValues:" + parts.toString());
			// 只处理成对出现的键值
			for(int i=0;i + 1<parts.length; i=i+2)
			{
				// With five parts the loop runs only for i = 0 and i = 2, so the unpaired fifth
				// part is dropped.
				String k = parts[i];
  				String v = parts[i+1];
  				values.put(k, v);
  				
  				OGSdkLogUtil.log("SKYEPS k:" + k + "--v:" + v );
			}
			
			// parseInt throws NumberFormatException when msg_code is missing or not numeric.
			// msg_code 100 leads on to the pay status; any other code reports result 3.
			int msgCode =  Integer.parseInt(values.get("msg_code"));
			OGSdkLogUtil.log("SKYEPS msgCode:" + msgCode);
			if (msgCode == 100)
			{
				OGSdkLogUtil.log("SKYEPS..callback...msgCode == 100");
				if(values.get("pay_status") != null){
					int status = Integer.parseInt(values.get("pay_status"));
					int amount = Integer.parseInt(values.get("pay_price"));
					  // Status 102 reports success (0) and status 101 reports failure (3). Any
					  // other status, or a reply without pay_status, reports nothing.
					  switch (status)
					  {
					      case 101:
					      {
					    	  OGSdkLogUtil.log("SKYEPSThird..callback... fail:" + values.get("error_code") );
					    	  notifyResult(3);
		  	            
					      }
					      break;
					      case 102:
					    	  OGSdkLogUtil.log("SKYEPS..callback...yes");
					    	  notifyResult(0);
					      break;
					  }
				}
	        } else {
	        	OGSdkLogUtil.log("SKYEPSThird.....cancek:" + values.get("error_code") );
	        	notifyResult(3);
	        }
		}
	}

	public void init(String json)
	{
		try
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// skyeps初始化
					payServer = SkyPayServer.getInstance();
					// A non-zero code from payServer.init is only printed; payServer stays
					// assigned either way.
					int code = payServer.init(handler);
					if (code == 0)
					{
						OGSdkLogUtil.log("SUCCESS SKYEPSThird init code:" + code
								+ "--payServer:" + payServer.toString());
					}
					else
					{
						System.err.println("SKYEPSThird init fail code :" + code);
					}
				}
			});

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 发起详单支付
	 * 
	 * @param order：即后台包含<statment>和<thirdStatment>节点的回调
	 */
	public void orderDetails(String order)
	{
		super.orderDetails(order);
		try
		{
			JSONObject object = new JSONObject(order);
			statement = object.getString("statement");
			// skyeps计费代码点
			String orderInfo = object.getString("thirdStatement");
			// An empty thirdStatement fails at once with result 3 and never reaches the SDK.
			if (orderInfo != null && !orderInfo.equals(""))
			{
				startSkyPay(orderInfo);
			} else {
				System.err.println("SKYEPSThird orderDetails thirdStatement is null “”....");
				notifyResult(3);
			}
		}
		catch (JSONException e)
		{
			OGSdkLogUtil.log("SKYEPSThird..orderDetails...JSONException ="
					+ e.getMessage());
			notifyResult(3);
			e.printStackTrace();
		}
	}

	public void startSkyPay(String orderInfo)
	{
		System.out.println("skyepsPay:" + orderInfo);
		System.out.println("skyepsPay:" + activity.toString());
		System.out.println("skyepsPay:" + payServer.toString());

		payServer.startActivityAndPay(activity, orderInfo);
	}

}
