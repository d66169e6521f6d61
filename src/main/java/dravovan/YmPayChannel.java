/*
 * Handles payments through YMBillingInterface. init creates one YMBillingCallback and initialises
 * the SDK with it. makePayment reuses that callback, so init must run before any payment;
 * otherwise the SDK receives a null callback. orderDetails reads chargepoint, name and price from
 * the nested thirdStatement, then pays with the statement as extra info and pay type 1024.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONObject;
import org.yummysdk.lib.YMBillingCallback;
import org.yummysdk.lib.YMBillingInterface;

public class YmPayChannel extends ThirdPayBase
{

	private static YmPayChannel instance;

	private YMBillingCallback callback;

	public static YmPayChannel getInstance()
	{
		if (instance == null)
		{
			instance = new YmPayChannel();
		}
		return instance;
	}

	/**
	 * 创建计费回调并初始化SDK
	 * 
	 * @param json
	 */
	public void init(String json)
	{
		// A successful payment reports 0, a failure 3 and a cancel 24; the two init callbacks only
		// log.
		callback = new YMBillingCallback()
		{

			public void onSuccess(String chargePoint)
			{
				notifyResult(0);
				OGSdkLogUtil.log("ShMiFuThird-->init-->cargepoint:"
						+ chargePoint + ",pay success!");
			}

			public void onInitSuccess(String initExtra)
			{
				OGSdkLogUtil.log("ShMiFuThird-->init-->extra:"
						+ initExtra + ",init success");
			}

			public void onInitFail(String initExtra, int initStatus)
			{
				OGSdkLogUtil.log("ShMiFuThird-->init-->extra:"
						+ initExtra + "init fail,code:" + initStatus);
			}

			public void onFail(String chargePoint, int payStatus)
			{
				notifyResult(3);
				OGSdkLogUtil.log("ShMiFuThird-->init-->cargepoint:"
						+ chargePoint + ",pay fail,code:" + payStatus);

			}

			public void onCancel(String chargePoint)
			{
				notifyResult(24);
				OGSdkLogUtil.log("ShMiFuThird-->init-->cargepoint:"
						+ chargePoint + ",pay cancel!");
			}

		};
		// An exception during SDK init is only logged, and no result is reported.
		try
		{
			YMBillingInterface.init(activity, "YM_APP_ID_PLACEHOLDER", 0, callback);
		} catch (Exception e)
		{
			e.printStackTrace();
			OGSdkLogUtil.log("ShMiFuThird-->init JsonException");
		}

	}

	public void makePayment(String chargepoint, String name, int price,
			String extraInfo, int payType)
	{
		YMBillingInterface.makePayment(activity, chargepoint, name, price,
				extraInfo, payType, callback);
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
		OGSdkLogUtil.log("ShMiFuThird-->orderDetails order = " + order);
		try
		{
			JSONObject object = new JSONObject(order);
			statement = object.getString("statement");
			JSONObject objThirdStatement = new JSONObject(
					object.getString("thirdStatement"));
			String chargepoint = objThirdStatement.getString("chargepoint");
			String name = objThirdStatement.getString("name");
			// price is read as an int and passed unchanged to makePayment.
			int amount = objThirdStatement.getInt("price");
			makePayment(chargepoint, name, amount, statement,
					1024);
		} catch (Exception e)
		{
			// Every exception is caught here, not only JSON errors, so a throw from makePayment
			// also reports 3.
			e.printStackTrace();
			OGSdkLogUtil.log("ShMiFuThird-->orderDetails Exception");
			notifyResult(3);

		}
	}
}
