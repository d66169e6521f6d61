/*
 * Sends a WeChat payment request through IWXAPI. init creates and registers the API with the
 * config's appid. If WeChat is not installed or lacks the API support it checks, init removes
 * WEIXIN from ChannelConfig.payTypes. orderDetails reads the prepay fields from thirdStatement and
 * hands the statement to payEntryActivity. When every field is present it builds and sends a
 * PayReq.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.charge.third.WXPayEntryActivityAbstract;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 微信支付
 * 
 */
public class WeixinPayChannel extends ThirdPayBase {
	private static WeixinPayChannel instance=null;
	private IWXAPI api;
	private WXPayEntryActivityAbstract payEntryActivity;
	
	public static WeixinPayChannel getInstance(){
		if(WeixinPayChannel.instance==null){
			WeixinPayChannel.instance=new WeixinPayChannel();
		}
		return WeixinPayChannel.instance;
	}
	
	/**
	 * Copies the seven fields into PayReq unchanged. An exception while sending reports 3; the
	 * payment outcome itself does not come back through this method.
	 */
	private void sendWxPayRequest(String appId,String partnerid,String prepayid,
			String noncestr,String timestamp,String packValue,String sign){
		OGSdkLogUtil.log("WeixinThird wxPay");
		try {
			PayReq req = new PayReq();
			OGSdkLogUtil.log("appId:"+appId+"--partnerId:"+partnerid+"--prepayid:"+prepayid+"--noncestr:"+noncestr+"--timestamp:"+timestamp+"--packValue:"+packValue+"--sign:"+sign);
			req.appId = appId;
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			req.nonceStr = noncestr;
			req.timeStamp = timestamp;
			req.packageValue = packValue;
			req.sign = sign;
			req.extData = null;
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(3);
		}
	}
	
	@Override
	public void init(String json){
		OGSdkLogUtil.log("WeixinThird...init...");
		// The api is created before the JSON is parsed, so the install check below still runs when
		// parsing fails; appId then keeps whatever value it already had.
		api = WXAPIFactory.createWXAPI(activity, null);
		try {
			JSONObject jsonObject=new JSONObject(json);
			appId = jsonObject.getString("appid");
			api.registerApp(appId);
		} catch (JSONException e) {
			e.printStackTrace();
			OGSdkLogUtil.log("WeixinThird..init...JSONException ="+e.getMessage());
		}
		if ((api.isWXAppInstalled())&&(api.isWXAppSupportAPI())) {//判断是否支持微信支付
			// payEntryActivity receives appId only when WeChat is usable and the id is non-empty.
			if (!StringUtils.isEmpty(appId)) {
				payEntryActivity.appId = appId;
			} else {
				System.err.println("WeixinThird appid is null or “” ......");
			}
		}else {
			if(ChannelConfig.payTypes.indexOf("WEIXIN")>=0){
				// Splitting on WEIXIN followed by | or end of string drops that entry.
				// Arrays.toString then joins the pieces, and replaceAll strips the brackets,
				// commas and spaces it added. Example: "ALIPAY|WEIXIN|UNIPAY" splits into
				// ["ALIPAY|", "UNIPAY"], prints as "[ALIPAY|, UNIPAY]" and becomes
				// "ALIPAY|UNIPAY".
				ChannelConfig.payTypes = Arrays.toString(ChannelConfig.payTypes.split("WEIXIN(\\||$)")).replaceAll("[\\[\\]\\s,]", "");
				OGSdkLogUtil.log("delete weixin pay:"+ChannelConfig.payTypes);
			}
		}
	}
	
	@Override
	public void orderDetails(String order) {
		super.orderDetails(order);	
		OGSdkLogUtil.log("weixin orderDetails:"+order);
		try {
			JSONObject orderJson = new JSONObject(order);
			this.statement = orderJson.getString("statement");
			// Set before the fields are checked, so orderStatement holds this statement even when
			// no request is sent.
			payEntryActivity.orderStatement =this.statement;
			int cost = orderJson.getInt("cost");
			int coins = orderJson.getInt("coins");
			
			String thirdStatement = orderJson.getString("thirdStatement");
			JSONObject thirdStatementJSON = new JSONObject(thirdStatement);
			
			final String noncestr = thirdStatementJSON.getString("noncestr");
			final String packValue = thirdStatementJSON.getString("package");
			final String partnerid = thirdStatementJSON.getString("partnerid");
			final String prepayid = thirdStatementJSON.getString("prepayid");
			final String sign = thirdStatementJSON.getString("sign");
			final String timestamp = thirdStatementJSON.getString("timestamp");
			// Every field, including appId from init, must be non-null and non-empty. Otherwise
			// the fields are logged and 21 is reported rather than 3.
			if (appId !=null&&partnerid !=null&&prepayid !=null
					&&noncestr!=null&&timestamp !=null
					&&packValue !=null&&sign !=null
					&&!appId.equals("")&&!partnerid.equals("")&&!prepayid.equals("")
					&&!noncestr.equals("")&&!timestamp.equals("")&&!packValue.equals("")
					&&!sign.equals("")) {
				OGSdkLogUtil.log("weixin orderDetails pay");
				sendWxPayRequest(appId, partnerid, prepayid, noncestr, timestamp, packValue, sign);	
			} else {
				try {
					OGSdkLogUtil.log("appId:"+appId+"--partnerId:"+partnerid+"--prepayid:"+prepayid+"--noncestr:"+noncestr+"--timestamp:"+timestamp+"--packValue:"+packValue+"--sign:"+sign);	
					System.err.println("微信支付参数为null或“”请检查....");
					notifyResult(21);
				} catch (Exception e) {
					OGSdkLogUtil.log("[WixinThird][orderDetails] ==order== "+order+"---statement:"+this.statement);
					notifyResult(21);
					
					e.printStackTrace();
				}
			}
			
		} catch (JSONException e) {
			System.err.println("WeixinThired appid is null or “” ...................");
			notifyResult(3);
			e.printStackTrace();
		}
	}
}
