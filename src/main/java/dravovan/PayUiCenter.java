/*
 * Routes a pay message to a payment channel, optionally after a confirmation dialog.
 * handlePayMessage skips type 2223 and parses cost, result, payType and clientExData, reporting 2
 * if that fails. It records cost and clientExData in PayResultManager and reports any non-zero
 * result directly. For result 0 it fetches the channel for payType and reports 20 when there is
 * none. Otherwise it either shows a QuickResultDialog whose confirm action starts the channel, or
 * hands the message to the base class. Both paths signal PayUiControl's handler by pay type and
 * may show buying tips.
 */
package dravovan;

import android.os.Bundle;
import android.os.Message;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.charge.PayUIActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面中心：解析支付消息，取得支付渠道并发起支付。
 */
public class PayUiCenter extends BasePayCenter{
	/**
	 * Created by getInstance only; the constructor is private.
	 */
	public static PayUiCenter instance;
	
	private PayUiCenter(){
	}
	
	@Override
	public void handlePayMessage(int msgType, String orderJson){  
			OGSdkLogUtil.log("OGSDK", "PayUICenter onReceive msg secondCode is:"+orderJson);
			// 2223 为返回消息，不处理
			if (msgType != 2223) {
				JSONObject jsonObject = new JSONObject();
				int result;
				int price = 0;
				double orderCost = 0;
				String payType = "";
				// Set before parsing, so it stays true even when the message is rejected below.
				this.payStarted = true; 
				String clientExData = "";
				JSONObject jsonExData = null;
				int isShowPayTypeConfirm = 0;

				try {
					jsonObject = new JSONObject(orderJson);
					
					// All four keys are required: a missing one sends 2 and returns before cost or
					// clientExData is stored.
					orderCost = jsonObject.getDouble("cost");
					result = jsonObject.getInt("result");
					payType = jsonObject.getString("payType").toLowerCase();
					clientExData = jsonObject.getString("clientExData");
					
					PayResultManager.getInstance(activity).setCost(orderCost);
					PayResultManager.getInstance(activity).setClientExData(clientExData);
				}catch (Exception e) {
					e.printStackTrace();
					PayResultManager.getInstance(activity).notifyResult(2);
					return;
				}
				
				try {
					// price is optional and stays 0 if absent; it only feeds showBuyingTips.
					price = jsonObject.getInt("price");
				} catch (JSONException e) {
					OGSdkLogUtil.log("OGSDK", "onReceive msg isShowPayTypeConfirm is price is error");
				}
				
				// If clientExData is not JSON or lacks the key, isShowPayTypeConfirm stays 0,
				// which selects the direct path below.
				try {
					jsonExData = new JSONObject(clientExData);
					isShowPayTypeConfirm = jsonExData.getInt("isShowPayTypeConfirm");
				}catch (Exception e) {
					OGSdkLogUtil.log("OGSDK", "onReceive msg isShowPayTypeConfirm is　error");
				}
				
				if (result != 0) {
					PayResultManager.getInstance(activity).notifyResult(result);
				}else{
					// 步骤1：检查支付
					ChannelLifecycle channel = PayChannelFactory.getChannel(activity, payType); // 支付渠道接口
					
					if (channel == null) {
						PayResultManager.getInstance(activity).notifyResult(20);
					}else{
						OGSdkLogUtil.log("OGSDK", "[payUI] true");
							//要显示信息确认框
							if (isShowPayTypeConfirm == 1) {
								OGSdkLogUtil.log("OGSDK", "[payUI] again");
								Message msg = new Message();
								msg.what = 5001;
								PayUiControl.getInstance().handler.sendMessage(msg);
								 
								final QuickResultDialog quickDialog = new QuickResultDialog(activity,"thransdk_quickresult");
								// pidPrice comes from productId, not from this message; a value of
								// 0 leaves the fee out of the dialog text.
								float pidPrice = PayUiControl.getPidPrice(productId);
								
								String showMesg = "";
								if (pidPrice == 0) {
									showMesg = "尊敬的用户，点击确认按钮同意购买此商品,取消不扣费。";
								}else{
									showMesg = "尊敬的用户，点击确认按钮同意购买此商品，信息费"+pidPrice+"元（不含通信费），取消不扣费。";
								}
								// Copied into finals so the dialog callback can read them after
								// handlePayMessage has returned.
								final String confirmPayType = payType;
								final JSONObject confirmExData = jsonExData;
								final int confirmPrice = price;
								quickDialog.show("",showMesg,false,new DialogCallback() {
									@Override
									public void onAction(String text, int action) {
										// Action 0 confirms and starts the channel with the same
										// orderJson. Action 3 reports 61 to the listener without
										// paying, and any other action does nothing.
										switch (action) {
										case 0:
											if ("SENDSMS".equals(confirmPayType.toUpperCase())) {
												Message msg = new Message();
												msg.what = 11;
												PayUiControl.getInstance().handler.sendMessage(msg);
											}
											if ("WEIXIN".equals(confirmPayType.toUpperCase()) || "WEIXIN_V3".equals(confirmPayType.toUpperCase())) {
												OGSdkLogUtil.log("OGSDK", "payUI is WEIXIN AIMEI..."+confirmPayType.toUpperCase());
												Message msg = new Message();
												msg.what = 50;
												PayUiControl.getInstance().handler.sendMessage(msg);
											}
											if (PayUiControl.getInstance().getPayParams().getShowTipsFlag() == 1) {
												showBuyingTips(confirmExData, true, confirmPrice);
											}
											channel.attach(activity);
											channel.startPay(orderJson);
											break;

										case 3:
											listener.onPayResult(61,"");
											break;
											
										default:
											break;
										}
									}
								});
							}else{
								if ("WEIXIN".equals(payType.toUpperCase()) || "WEIXIN_V3".equals(payType.toUpperCase())) {
									OGSdkLogUtil.log("OGSDK", "payUI is WEIXIN AIMEI-"+payType.toUpperCase());
									Message msg = new Message();
									msg.what = 50;
									PayUiControl.getInstance().handler.sendMessage(msg);
								}
								if ("SENDSMS".equals(payType.toUpperCase())) {
									Message msg = new Message();
									msg.what = 11;
									PayUiControl.getInstance().handler.sendMessage(msg);
								}
								if (PayUiControl.getInstance().getPayParams().getShowTipsFlag() == 1) {
									showBuyingTips(jsonExData, true, price);
								}
								// Without the dialog, the message goes to
								// BasePayCenter.handlePayMessage rather than to the channel
								// fetched above.
								super.handlePayMessage(msgType, orderJson);
							}
					}
					
				} 
			}
	}
	
	/**
	 * Sends message 3 with childCurrencyName to PayUIActivity's handler only when showTips is
	 * true, alertBuyingTips is 1 and that handler exists. A missing key falls back to 0 or an
	 * empty name, and orderCost is only traced.
	 */
	final void showBuyingTips(JSONObject jsonExData, boolean showTips, double orderCost){
		int alertBuyingTips = 0;
		try {
			alertBuyingTips = jsonExData.getInt("alertBuyingTips");
		} catch (Exception e) {
			OGSdkLogUtil.log("OGSDK", "onReceive msg alertBuyingTips is　error");
		}
		String childCurrencyName = "";
		try {
			childCurrencyName = jsonExData.getString("childCurrencyName");
		} catch (Exception e) {
			OGSdkLogUtil.log("OGSDK", "onReceive msg childCurrencyName is　error");
		}
		
		OGSdkLogUtil.trace("OGSDK", "PayUICenter onReceive showTips childCurrencyName:"+childCurrencyName+"--alertBuyingTips:"+alertBuyingTips+"--cost:"+orderCost);
		if (showTips && alertBuyingTips == 1 && PayUIActivity.handler != null ) {
			Message msg = new Message();
			msg.what = 3;
			Bundle data = new Bundle();
			data.putString("childCurrencyName", childCurrencyName);
			msg.setData(data);
			PayUIActivity.handler.sendMessage(msg);
		}
	}
	
	public static PayUiCenter getInstance(){
		if(instance == null){
			instance = new PayUiCenter();
		}
		return instance;
	}
}
