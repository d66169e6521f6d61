/*
 * Maps the game SDK's pay result onto notifyResult: 1001 reports 0, 1003 reports 3, and any other
 * code reports 24.
 */
package dravovan;

import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.og.sdk.util.log.OGSdkLogUtil;

class LenovoGamePayCallback implements LenovoGameApi.IPayResult {
	final LenovoGameThirdPay thirdPay;

	LenovoGamePayCallback(LenovoGameThirdPay thirdPay) {
		this.thirdPay = thirdPay;
	}

	public void onPayResult(int resultCode, String signValue,
			String resultInfo) {
		OGSdkLogUtil.info("resultCode = " + resultCode + "  signValue = "
				+ signValue + "  resultInfo = " + resultInfo);
		if (1001 == resultCode) {// 支付成功
			thirdPay.notifyResult(0);
		} else if (1003 == resultCode) {// 支付失败
			thirdPay.notifyResult(3);
		} else {
			thirdPay.notifyResult(24);
		}
	}
}
