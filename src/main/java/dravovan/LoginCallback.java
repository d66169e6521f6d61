/*
 * Handles the game-center login result. Failure reports login result 30; success chains a token
 * and ssoid request whose UserInfoCallback finishes the login.
 */
package dravovan;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.og.sdk.util.log.OGSdkLogUtil;

class LoginCallback implements ApiCallback {
    LoginCallback(OppoChannel channel) {
        this.channel = channel;
    }

    public void onFailure(String msg, int code) {
        channel.notifyLoginResult(30);
        OGSdkLogUtil.log("OGSDK",
                "OGSdkOppo --> startOppoLogin --> onFailure = resultMsg："
                        + msg + ",code：" + code);
    }

    public void onSuccess(String msg) {
        OGSdkLogUtil.log("OGSdkOppo --> startOppoLogin --> onSuccuess resultMsg = " + msg);
        // Passes this callback so UserInfoCallback can reach the channel through its channel
        // field.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new UserInfoCallback(this));
    }

    final OppoChannel channel;
}
