/*
 * Runs a PayTask payment in two hand-offs through the inherited handler. orderDetails stores the
 * statement and posts message 1005 carrying thirdStatement, and handleMessage passes that to
 * startAlipay. The background thread there calls the blocking PayTask.pay and posts the raw result
 * string back as message 1006. The 1006 branch hides the loading view, parses the string with
 * Result, and reports 0 only for status 9000, otherwise 3.
 */
package dravovan;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.ourgame.alipay2.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
  *@description 支付宝第三方sdk的调用，作为ThirdPayBase的子类实现特定的功能。
  */

public class AliPayThird extends ThirdPayBase{
	private final int orderMessageWhat = 1005;
	private static AliPayThird instance = null;

	public AliPayThird(){
		
	}
	
	//获得实例
	public static AliPayThird getInstance(){
		if( instance == null ){
			instance = new AliPayThird();
		}
		return instance;
	}
	
	@Override
	public void init(String initdata) {
		OGSdkLogUtil.log("AliPayThird2-->init Alipay version = " + getSdkVersion());
		try {
			JSONObject jsonObject = new JSONObject(initdata);
			
			alipayKey = jsonObject.getString("alipayKey");
			
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.log("AliPayThird2-->init JSONException");
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		// After either handled case the message also goes to super.handleMessage. An empty result
		// is the exception: it returns early without that call.
		switch(msg.what) {
			case orderMessageWhat:
				
				startAlipay(msg.getData().getString("thirdStatement"));
				
				break;
			// 1006：支付宝返回支付结果
			case 1006: {
				String strRet = (String) msg.obj;
				// A null or empty result is reported as 3 before the loading view is hidden.
				if(strRet == null || strRet.length()<1){
					notifyResult(3);
					return;
				}
				
				OGSdkLogUtil.log("AliPayThird2-->handleMessage strRet = " + strRet);
				
				AppUtil.hideLoading();
				
				Result result;
				try {
					result = new Result(strRet);
					result.parseResult();
					String resultStatus = result.result_status;
					
					if (resultStatus.equals("9000")) {	//9000代表成功
						notifyResult(0); //支付成功
					} else {
						notifyResult(3); // 其它代表支付失败
					}
				} catch (Exception e) {
					notifyResult(3);
					e.printStackTrace();
				}
				
				break;
			}
			default:
				break;
		}
		
		super.handleMessage(msg);
	}
	
	public void startAlipay(final String thirdStatement) {
		// pay blocks until the user finishes, so it runs off the handler's thread; the handler
		// brings the result back to handleMessage.
		Thread th = new Thread() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
	            String result = alipay.pay(thirdStatement);
	            
	            Message msg = new Message();
				msg.what = 1006;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		th.start();
	}

	/**
	 * Static, so every instance shares the key from the most recent successful init; it stays
	 * empty until then.
	 */
	public static String alipayKey = "";
	
	/**
	  *@description 获取支付宝sdk的版本。
	  */
	
	public String getSdkVersion(){
		PayTask alipay = new PayTask(activity);
		return alipay.getVersion();
	}
	
	/**
	  *@description 重写orderDetails。
	  */
	
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);
		
		OGSdkLogUtil.log("AliPayThird2-->orderDetails order = " + order);
		try {
			JSONObject orderObject = new JSONObject(order);
			statement 		= orderObject.getString("statement");
			String thirdStatement	= orderObject.getString("thirdStatement");
			
			if (null == statement || null == thirdStatement) {
				notifyResult(1005);
			}else{
				Message msg = new Message();
				msg.what = orderMessageWhat;
				msg.getData().putString("thirdStatement", thirdStatement);
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.log("AliPayThird2-->orderDetails JSONException");
			notifyResult(3);	//参数错误
		}
	}

}
