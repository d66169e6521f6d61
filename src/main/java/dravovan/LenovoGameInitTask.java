/*
 * Runnable posted to the UI thread by LenovoGameThirdPay.init. It reads appId when it runs, after
 * init has stored it, and only prints any exception from doSingleInit.
 */
package dravovan;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class LenovoGameInitTask implements Runnable {
	final LenovoGameThirdPay thirdPay;

	LenovoGameInitTask(LenovoGameThirdPay thirdPay) {
		this.thirdPay = thirdPay;
	}

	@Override
	public void run() {
		try {
			LenovoGameApi.doSingleInit(thirdPay.activity, thirdPay.appId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
