/*
 * Receives the EgamePay result for one payment started by EgamePayRunnable. Each callback logs the
 * outcome and any params map, then reports to EgameSdkPlugin.onPayResult.
 */
package dravovan;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.Map;

/**
 * Maps Egame pay outcomes onto the plugin's results: cancel 24, failure 3, success 0. The plugin
 * is reached through the runnable's plugin field.
 */
class EgamePayCallback implements EgamePayListener {
    final EgamePayRunnable runnable;
    
    EgamePayCallback(EgamePayRunnable runnable) {
    	this.runnable = runnable;
    }

	public void payCancel(Map params) {
		OGSdkLogUtil.logWithTag("OGSDK", "EGAMEThird-->doPay-->payCancel");
		// A null params map is skipped here, so logging never calls toString on null.
		if(params!=null){
			OGSdkLogUtil.log("param = "+params.toString());
		}
		// Only the runnable is stored, so the plugin is reached through it when the callback
		// fires.
		runnable.plugin.onPayResult(24);
	}

	public void payFailed(Map params, int errCode) {
		OGSdkLogUtil.logWithTag("OGSDK", "EGAMEThird-->doPay-->failed errCode = "
				+ errCode);
		if(params!=null){
			OGSdkLogUtil.log("param = "+params.toString());
		}
		runnable.plugin.onPayResult(3);
	}

	public void paySuccess(Map params) {
		OGSdkLogUtil.log("EGAMEThird-->doPay-->success ");
		if(params!=null){
			OGSdkLogUtil.log("param = "+params.toString());
		}
		runnable.plugin.onPayResult(0);
	}
}
