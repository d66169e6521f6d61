/*
 * Reports a pay result to LenovoPayThirdPay. A non-null bean whose isSuccess is true reports 0. A
 * null bean or a failed one logs the detail code, or null when there is no bean, and reports 3.
 */
package dravovan;

import com.lenovo.paysdk.IPayResultCallback;
import com.og.sdk.util.log.OGSdkLogUtil;

class LenovoPayCallback extends IPayResultCallback {
	final LenovoPayThirdPay thirdPay;

	LenovoPayCallback(LenovoPayThirdPay thirdPay) {
		super();
		this.thirdPay = thirdPay;
	}

	public void onPayResult(IPayResultCallback.ResultBean resultBean) {
		if ((resultBean != null) && (resultBean.isSuccess())) {
			thirdPay.notifyResult(0);
		} else {
			OGSdkLogUtil.info("LenovoThird" + " " + "fail code： "
					+ (resultBean != null ? resultBean.getDetailCode() : null));
			thirdPay.notifyResult(3);
		}
	}
}
