/*
 * Runs InitCmmInterface.initCmmEnv on the thread that OpenMusicThirdPay.init starts for it and
 * logs the returned value; nothing else reads that value.
 */
package dravovan;

import com.cmsc.cmmusic.init.InitCmmInterface;
import com.og.sdk.util.log.OGSdkLogUtil;

class OpenMusicSdkInitTask implements Runnable {
	final OpenMusicThirdPay thirdPay;

	OpenMusicSdkInitTask(OpenMusicThirdPay thirdPay) {
		this.thirdPay = thirdPay;
	}

	@Override
	public void run() {
		OGSdkLogUtil.info("OGSdkOpenMusic-->init  hash = " + String.valueOf(InitCmmInterface.initCmmEnv(thirdPay.activity)));
	}
}
