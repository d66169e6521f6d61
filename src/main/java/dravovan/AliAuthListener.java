/*
 * Receives AliTvSdk authorization callbacks for its AliTvPlugin. Only a successful authorization
 * acts: it completes a login that addLoginView left pending by fetching user info. Errors are only
 * logged, and cancel and logout do nothing.
 */
package dravovan;

import com.de.aligame.api.IAuthListener;
import com.og.sdk.util.log.OGSdkLogUtil;

class AliAuthListener implements IAuthListener{
    final AliTvPlugin owner;
    
    AliAuthListener(AliTvPlugin owner) {
        this.owner = owner;
    }
    

	public void onAuthCancel() {

	}

	public void onAuthError(int errType, String errMsg) {
		OGSdkLogUtil.log("onAuthError:" + errType + " errMsg:" + errMsg);
	}

	public void onAuthSucess(int from) {
		OGSdkLogUtil.log("OGAuthListener-->onAuthSucess from-->" + from);
		// a login requested before authorization finished is completed now
		if (owner.loginPending) {
			owner.loginPending = false;
			owner.getUserInfo();
		}
	}

	public void onLogout() {

	}

}
