/*
 * Pays through the PayHelper SDK, which needs an appId, an appSecret, a pay code and a phone
 * number. orderDetails reads the first three from the order. On the inherited handler it then
 * tries the device's own number, falling back to a dialog that asks the user for one. Either path
 * calls pay, which initialises PayHelper and starts the payment with handler as the reply target.
 * handleMessage maps the SDK's reply message codes onto notifyResult; init does nothing, so no
 * setup call is needed first.
 */
package dravovan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ffcs.inapppaylib.PayHelper;
import com.ffcs.inapppaylib.bean.response.BaseResponse;
import com.og.sdk.util.log.OGSdkLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TianyiPayChannel extends ThirdPayBase
{

	private static TianyiPayChannel instance;

	public static TianyiPayChannel getInstance()
	{
		if (instance == null)
			instance = new TianyiPayChannel();

		return instance;
	}

	/**
	 * PayHelper is initialised with appId and appSecret before every payment. The phone number is
	 * passed as phone, and results are posted to handler.
	 */
	private void pay(String appId, String appSecret, String payCode, String phone)
	{
		PayHelper helper = PayHelper.getInstance(activity);
		helper.init(appId, appSecret);
		helper.pay(activity, payCode, phone, handler,"hkajsd");
	}

	/**
	 * Builds a label and a numeric EditText inside a padded horizontal LinearLayout and shows them
	 * in a dialog. Only the OK button is wired, so closing the dialog any other way reports no
	 * result.
	 */
	public void showPhoneInputDialog(Context context, final String appId,
			final String appSecret, final String payCode)
	{
		// 提示
		String message = "提示";
		// 确定按钮
		String btnOK = "确定";
		AlertDialog.Builder ad = new AlertDialog.Builder(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(30, 30, 30, 30);
		final TextView txt = new TextView(context);
		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);
		txtParams.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(txt, txtParams);
		txt.setText("手机号：");
		txt.setTextColor(Color.WHITE);
		
		final EditText text = new EditText(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		text.setHint("请输入手机号码");
		text.setInputType(InputType.TYPE_CLASS_NUMBER);
		layout.addView(text, params);
		ad.setView(layout).setTitle(message)
		.setPositiveButton(btnOK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					String phone = text.getText().toString();
					// An entry rejected by StringUtils.isValidPhone reports 3 instead of paying;
					// an exception thrown by pay is also reported as 3.
					if (StringUtils.isValidPhone(phone)) {
						pay(appId, appSecret, payCode, phone);
					} else {
						OGSdkLogUtil
								.log("TianYiThird-->showPhoneInputDialog get phone err");
						notifyResult(3);
					}
				} catch (Exception e) {
					e.printStackTrace();
					OGSdkLogUtil
							.log("TianYiThird-->showPhoneInputDialog Exception");
					notifyResult(3);
				}
			}
		}).show();
		
	}

	protected void handleMessage(Message msg)
	{
		OGSdkLogUtil.log("TianYiThird-->handleMessage msg.what = " + msg.what);
		// The BaseResponse in obj is only logged; the result is chosen by msg.what alone.
		BaseResponse resp = (BaseResponse) msg.obj;
		if (resp != null)
		{
			OGSdkLogUtil.log("TianYiThird-->handleMessage resp.code = "
					+ resp.getRes_code() + "  resp.msg = "
					+ resp.getRes_message());
		}
		// Message 292 reports success (0), 293 and 294 report 3, and all other codes are ignored.
		switch (msg.what)
		{
		case 292:

			notifyResult(0);

			break;

		case 293:
			notifyResult(3);
			break;

		case 294:
			notifyResult(3);
			break;

		default:
			break;
		}
	}

	public void init(String json)
	{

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
		OGSdkLogUtil.log("TianYiThird-->orderDetails-->order = " + order);
		try
		{
			JSONObject object = new JSONObject(order);
			final String payCode = object.getString("payCode");
			statement = object.getString("statement");

			JSONObject objThirdStatement = new JSONObject(
					object.getString("thirdStatement"));
			final String appId = objThirdStatement.getString("appId");
			final String appSecret = objThirdStatement.getString("appSecret");
			OGSdkLogUtil.log("TianYiThird-->orderDetails-->mActivity = "
					+ activity + "  appId = " + appId + " payCode " + payCode);

			// If any of the three values is empty, nothing is posted and no result is reported.
			if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appSecret)
					&& !StringUtils.isEmpty(payCode))
			{
				// Posting to handler runs the phone lookup, and the possible dialog, on that
				// handler's thread instead of the caller's.
				handler.post(new Runnable()
				{
					public void run()
					{
						String phoneNumber = PhoneNumberReader
								.getPhoneNumber(activity);
						if (StringUtils.isValidPhone(phoneNumber))
						{
							pay(appId, appSecret, payCode, phoneNumber);
						}
						else
						{
							showPhoneInputDialog(activity, appId, appSecret,
									payCode);
						}
					}
				});

			}
		}
		catch (JSONException e)
		{
			notifyResult(3);
			OGSdkLogUtil.log("TianYiThird-->orderDetails JSONException");
			e.printStackTrace();
		}
	}
}
