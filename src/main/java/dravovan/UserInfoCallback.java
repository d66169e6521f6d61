/*
 * Final login step for the game-center channel: it parses the token and ssoid JSON, fills
 * OGSdkUser and loads the channel's login URL. A parse failure reports login result 30, while an
 * SDK failure is only logged.
 */
package dravovan;

import com.nearme.game.sdk.callback.ApiCallback;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;

import org.json.JSONObject;

class UserInfoCallback implements ApiCallback {
    UserInfoCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void onFailure(String msg, int code) {
        OGSdkLogUtil.log("OGSDK",
                "OGSdkOppo --> nitGetUserInfo --> onFailure = resultMsg: " + msg + ",code："
                        + code);
    }

    /**
     * Expects JSON with token and ssoid, e.g. {"token":"t1","ssoid":"9"} gives uid "9" and
     * third-party name "t1|9".
     */
    public void onSuccess(String result) {
        String token;
        String ssoid;
        try {
            OGSdkLogUtil.log("OGSDK", "OGSdkOppo-->initGetUserInfo --> onSuccess");
            JSONObject json = new JSONObject(result);
            token = json.getString("token");
            ssoid = json.getString("ssoid");
            OGSdkUser.getInstance().init();
            OGSdkUser.getInstance().setUid(ssoid);
            OGSdkUser.getInstance().setThirdDigitalName(token + "|" + ssoid);
            // check is the inverse of verify; loginType comes from the channel's config.
            OGSdkUser.getInstance().setCheck(!loginCallback.channel.verify);
            OGSdkUser.getInstance().setLoginType(loginCallback.channel.loginType);
            // Login ends by loading loginUrl. A parse error above skips this and reports 30.
            loginCallback.channel.loadLoginUrl(loginCallback.channel.loginUrl);
        } catch (Exception e) {
            e.printStackTrace();
            OGSdkLogUtil
                    .log("OGSDK", "OGSdkOppo-->initGetUserInfo --> onSuccess = JSONException");
            loginCallback.channel.notifyLoginResult(30);
        }
    }

    /**
     * The channel is reached through the login callback, not held directly.
     */
    final LoginCallback loginCallback;
}
