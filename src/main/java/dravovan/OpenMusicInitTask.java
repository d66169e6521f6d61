/*
 * Runnable posted to the UI thread by OpenMusicThirdPay.init to call InitCmmInterface.initSDK with
 * the channel's activity.
 */
package dravovan;

import com.cmsc.cmmusic.init.InitCmmInterface;

class OpenMusicInitTask implements Runnable {
	final OpenMusicThirdPay thirdPay;

	OpenMusicInitTask(OpenMusicThirdPay thirdPay) {
		this.thirdPay = thirdPay;
	}

	@Override
	public void run() {
		InitCmmInterface.initSDK(thirdPay.activity);
	}
}
