/*
 * Routes one payment through the Weibo game SDK. orderDetails parses the order JSON and keeps its
 * statement in the inherited field. It then pulls the amount, subject, description and signature
 * from the nested thirdStatement and hands them to pay. The SDK callback later turns its result
 * code into a notifyResult call, so the outcome arrives asynchronously. init must run first; it
 * posts the SDK initialisation to the UI thread of the inherited activity.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.weibo.game.sdk.WeiboGameSDKAPI;
import com.weibo.game.sdk.callback.SinaGameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaPayChannel extends ThirdPayBase
{
	private static SinaPayChannel instance;

	/**
	 * Creates the single shared channel on the first call; later calls return that same object.
	 */
	public static SinaPayChannel getInstance()
    {
		if(instance == null)
			instance = new SinaPayChannel();
		return instance;
    }

	private void pay(int amount, String subject, String desc, String signature)
	{
		// The callback maps SDK code 1 to result 0, codes 2 and 4 to result 3, and code 3 to
		// result 24. Any other code reports nothing, so the caller never gets a result for it.
		WeiboGameSDKAPI.pay(activity, amount, subject, desc, signature, new SinaGameCallBack() {
            @Override
            public void onResult(int code, Object obj)
            {
            	OGSdkLogUtil.log("SinaThird-->pay  code : " + code + ", obj : " + obj.toString());
                switch (code)
                {
                    case 1:
                    	notifyResult(0);
                        break;
                    case 2:
                    case 4:
                    	notifyResult(3);
                    	break;
                    case 3:
                    	notifyResult(24);
                        break;
                }
            }
        });
	}

	public void init(final String json)
    {
		OGSdkLogUtil.log("OGSdkSina-->init  json = " + json);
		activity.runOnUiThread(new Runnable()
        {
			public void run()
			{
				WeiboGameSDKAPI.init(activity);
	        }
        });
    }
	
	/**
     * 发起详单支付
     * 
     * @param order
     *            ：即后台包含<statment>和<thirdStatment>节点的回调
     */
    public void orderDetails(String order)
    {
    	super.orderDetails(order);
    	OGSdkLogUtil.log("SinaThird-->orderDetails  order = " + order);
        try
		{
        	JSONObject object = new JSONObject(order);
        	statement = object.getString("statement");
        	// thirdStatement is itself a JSON string, so it is parsed a second time; a missing key
        	// throws JSONException and reports 3.
        	JSONObject objThirdStatement = new JSONObject(object.getString("thirdStatement"));
			int amount = objThirdStatement.getInt("amount");
			String subject = objThirdStatement.getString("subject");
			String desc = objThirdStatement.getString("productDesc");
			String signature = objThirdStatement.getString("pt");
			pay(amount, subject, desc, signature);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			notifyResult(3);
		}
    }
}
