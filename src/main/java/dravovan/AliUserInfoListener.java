/*
 * Completes an AliTvSdk login for AliTvPlugin once user info arrives. Success resets the shared
 * OGSdkUser, stores the user id and the plugin's loginType on it, then calls verifyLogin with the
 * configured loginUrl. Any error becomes onLoginFailed(30), with the SDK's message for that code
 * logged.
 */
package dravovan;

import com.de.aligame.api.IGetUserinfoListener;
import com.de.aligame.tv.models.BaodianUserInfo;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.yunos.mc.utils.AliBaseError;

class AliUserInfoListener implements IGetUserinfoListener {
    final AliTvPlugin owner;
    
    AliUserInfoListener(AliTvPlugin owner) {
        this.owner = owner;
    }

	public void onError(int errcode) {
		owner.onLoginFailed(30);
		OGSdkLogUtil.log("login error," + "errCode = " + errcode + ", " + "errMsg = "
                + AliBaseError.getErrMsg(errcode));
	}

	public void onSuccess(BaodianUserInfo userInfo) {
		OGSdkUser.getInstance().init();
		OGSdkLogUtil.log("login success userInfo.getUserId()-->" + userInfo.getUserId());
    	OGSdkUser.getInstance().setThirdDigitalName(userInfo.getUserId());
        OGSdkUser.getInstance().setLoginType(owner.loginType);
	    owner.verifyLogin(owner.loginUrl);
	}
}
