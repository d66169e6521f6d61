/*
 * Translates the SDK's pay result into the owning channel's notifyResult: code 0 reports 0, while
 * code 3 and every other code report 3.
 */
package dravovan;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.og.sdk.util.log.OGSdkLogUtil;

class LenovoFinancialPayCallback implements IPayResultCallback {
	/**
	 * Owning channel whose notifyResult receives the mapped code.
	 */
	final LenovoFinancialThirdPay thirdPay;

	LenovoFinancialPayCallback(LenovoFinancialThirdPay thirdPay) {
		this.thirdPay = thirdPay;
	}

	public void onPayResult(int resultCode, String signvalue, String resultInfo) {
		OGSdkLogUtil.info("LenovoFinancialThird-->pay  resultCode:" + resultCode + ",signvalue:" + signvalue + ",resultInfo:" + resultInfo);
	    switch (resultCode) {
	    case 0: //支付成功
	    	thirdPay.notifyResult(0);
	        break;
	    case 3:
	    	thirdPay.notifyResult(3);
	        break;
	    default: //支付错误
	    	thirdPay.notifyResult(3);
	    	break;
	   }
	}
}
