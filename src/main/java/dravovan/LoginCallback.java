package dravovan;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.og.sdk.util.log.OGSdkLogUtil;

/**
 * First login step of the game-center SDK.
 */
class LoginCallback implements ApiCallback {
    LoginCallback(OppoChannel c) {
        this.c = c;
    }

    public void onFailure(String paramString, int paramInt) {
        // Any login failure reports login code 30.
        c.notifyLoginResult(30);
        OGSdkLogUtil.log("OGSDK",
                "OGSdkOppo --> startOppoLogin --> onFailure = resultMsg："
                        + paramString + ",code：" + paramInt);
    }

    public void onSuccess(String paramString) {
        OGSdkLogUtil.log("OGSdkOppo --> startOppoLogin --> onSuccuess resultMsg = " + paramString);
        // The login result comes later, from UserInfoCallback, not from here.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new UserInfoCallback(this));
    }

    final OppoChannel c;
}
