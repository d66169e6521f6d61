/*
 * Reports the result of AliTvSdk.init back to AliTvPlugin. Success sets the initialized flag that
 * addLoginView checks, while an error is only logged and leaves the flag false.
 */
package dravovan;

import com.de.aligame.api.IInitListener;
import com.og.sdk.util.log.OGSdkLogUtil;

class AliInitListener implements IInitListener{
    final AliTvPlugin owner;
    
	AliInitListener(AliTvPlugin owner) {
		this.owner = owner;
	}

	public void onInitError(String errMsg) {
		OGSdkLogUtil.log("OGAliBox init errMsg = "+errMsg);
	}

	public void onInitFinish() {
		OGSdkLogUtil.log("OGAliBox init success!");
		owner.initialized = true;
	}

}
