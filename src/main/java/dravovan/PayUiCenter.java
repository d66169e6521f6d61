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
	public static PayUiCenter instance;
	
	private PayUiCenter(){
	}
	
	@Override
	public void handlePayMessage(int mgsType, String msg2){  
			OGSdkLogUtil.log("OGSDK", "PayUICenter onReceive msg secondCode is:"+msg2);
			// 2223 为返回消息，不处理
			if (mgsType != 2223) {
				JSONObject jsonObject = new JSONObject();
				int result;
				int price = 0;
				double orderCost = 0;
				String payType = "";
				this.payStarted = true; 
				String clientExData = "";
				JSONObject jsonExData = null;
				int isShowPayTypeConfirm = 0;

				try {
					jsonObject = new JSONObject(msg2);
					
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
					price = jsonObject.getInt("price");
				} catch (JSONException e) {
					OGSdkLogUtil.log("OGSDK", "onReceive msg isShowPayTypeConfirm is price is error");
				}
				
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
								Message startGuide = new Message();
								PayUiControl.getInstance();
								startGuide.what = 5001;
								PayUiControl.getInstance().handler.sendMessage(startGuide);
								 
								final QuickResultDialog quickDialog = new QuickResultDialog(activity,"thransdk_quickresult");
								float price2 = PayUiControl.getPidPrice(productId);
								
								String showMesg = "";
								if (price2 == 0) {
									showMesg = "尊敬的用户，点击确认按钮同意购买此商品,取消不扣费。";
								}else{
									showMesg = "尊敬的用户，点击确认按钮同意购买此商品，信息费"+price2+"元（不含通信费），取消不扣费。";
								}
								final String confirmPayType = payType;
								final JSONObject confirmExData = jsonExData;
								final int confirmPrice = price;
								quickDialog.show("",showMesg,false,new DialogCallback() {
									@Override
									public void onAction(String text, int action) {
										switch (action) {
										case 0:
											if ("SENDSMS".equals(confirmPayType.toUpperCase())) {
												Message startGuide = new Message();
												startGuide.what = 11;
												PayUiControl.getInstance().handler.sendMessage(startGuide);
											}
											if ("WEIXIN".equals(confirmPayType.toUpperCase()) || "WEIXIN_V3".equals(confirmPayType.toUpperCase())) {
												OGSdkLogUtil.log("OGSDK", "payUI is WEIXIN AIMEI..."+confirmPayType.toUpperCase());
												Message startGuide = new Message();
												PayUiControl.getInstance();
												startGuide.what = 50;
												PayUiControl.getInstance().handler.sendMessage(startGuide);
											}
											if (PayUiControl.getInstance().getPayParams().getShowTipsFlag() == 1) {
												showBuyingTips(confirmExData, true, confirmPrice);
											}
											channel.attach(activity);
											channel.startPay(msg2);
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
									Message startGuide = new Message();
									PayUiControl.getInstance();
									startGuide.what = 50;
									PayUiControl.getInstance().handler.sendMessage(startGuide);
								}
								if ("SENDSMS".equals(payType.toUpperCase())) {
									Message startGuide = new Message();
									startGuide.what = 11;
									PayUiControl.getInstance().handler.sendMessage(startGuide);
								}
								if (PayUiControl.getInstance().getPayParams().getShowTipsFlag() == 1) {
									showBuyingTips(jsonExData, true, price);
								}
								super.handlePayMessage(mgsType, msg2);
							}
					}
					
				} 
			}
	}
	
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
			Message _handler = new Message();
			_handler.what = 3;
			Bundle data = new Bundle();
			data.putString("childCurrencyName", childCurrencyName);
			_handler.setData(data);
			PayUIActivity.handler.sendMessage(_handler);
		}
	}
	
	public static PayUiCenter getInstance(){
		if(instance == null){
			instance = new PayUiCenter();
		}
		return instance;
	}
}
