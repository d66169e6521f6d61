package dravovan;

import com.nearme.game.sdk.callback.ApiCallback;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;

import org.json.JSONObject;

/**
 * Second login step. It receives the token and ssoid once doLogin has succeeded.
 */
class UserInfoCallback implements ApiCallback {
    UserInfoCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Failure is only logged, and no login result is sent.
     */
    public void onFailure(String paramString, int paramInt) {
        OGSdkLogUtil.log("OGSDK",
                "OGSdkOppo --> nitGetUserInfo --> onFailure = resultMsg: " + paramString + ",code："
                        + paramInt);
    }

    public void onSuccess(String paramString) {
        String str1;
        String str2;
        try {
            OGSdkLogUtil.log("OGSDK", "OGSdkOppo-->initGetUserInfo --> onSuccess");
            JSONObject json = new JSONObject(paramString);
            str1 = json.getString("token");
            str2 = json.getString("ssoid");
            OGSdkUser.getInstance().init();
            OGSdkUser.getInstance().setUid(str2);
            // The third-party name is "token|ssoid", e.g. "abc|123".
            OGSdkUser.getInstance().setThirdDigitalName(str1 + "|" + str2);
            // The check flag is the inverse of verify.
            OGSdkUser.getInstance().setCheck(!loginCallback.c.verify);
            OGSdkUser.getInstance().setLoginType(loginCallback.c.loginType);
            // Login ends by loading loginUrl. A parse error above skips this and reports 30.
            loginCallback.c.loadLoginUrl(loginCallback.c.loginUrl);
        } catch (Exception localJSONException) {
            localJSONException.printStackTrace();
            OGSdkLogUtil
                    .log("OGSDK", "OGSdkOppo-->initGetUserInfo --> onSuccess = JSONException");
            loginCallback.c.notifyLoginResult(30);
        }
    }

    final LoginCallback loginCallback;
}
