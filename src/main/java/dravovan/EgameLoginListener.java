/*
 * Handles the Egame user SDK login result for EgameSdkPlugin. Cancel reports onLoginFailed(21) and
 * failure reports 30. Success fills the shared OGSdkUser with the returned user id, the login type
 * and a true check flag, and then runs verifyLogin against loginUrl.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;

import egame.terminal.usersdk.CallBackListener;

class EgameLoginListener implements CallBackListener {
    final EgameSdkPlugin owner;
    
	EgameLoginListener(EgameSdkPlugin owner) {
		this.owner = owner;
	}

	public void onCancel() {
		owner.onLoginFailed(21);
		OGSdkLogUtil.log("EGAMEThird-->addLoginView-->onCancel");
	}

	public void onFailed(int errCode) {
		owner.onLoginFailed(30);
		OGSdkLogUtil.log("EGAMEThird-->addLoginView-->onFailed errCode = "+errCode);
	}

	public void onSuccess(String thirdUserId) {
		OGSdkLogUtil.log("EGAMEThird-->addLoginView-->onSuccess code = "+thirdUserId);
		OGSdkUser.getInstance().init();
		OGSdkUser.getInstance().setThirdDigitalName(thirdUserId);
		OGSdkUser.getInstance().setLoginType(owner.loginType);
		OGSdkUser.getInstance().setCheck(true);
		owner.verifyLogin(owner.loginUrl);
	}

}
