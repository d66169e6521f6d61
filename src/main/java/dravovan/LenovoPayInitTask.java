/*
 * Runnable that LenovoPayThirdPay.initSdk posts to the UI thread to run PaySDKApi.init with the
 * channel's activity.
 */
package dravovan;

import com.lenovo.paysdk.PaySDKApi;

class LenovoPayInitTask implements Runnable {
	final LenovoPayThirdPay thirdPay;

	LenovoPayInitTask(LenovoPayThirdPay thirdPay) {
		this.thirdPay = thirdPay;
	}

	@Override
	public void run() {
		PaySDKApi.init(thirdPay.activity);
	}
}
