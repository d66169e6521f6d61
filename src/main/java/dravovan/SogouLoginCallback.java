/*
 * Completes a platform login by filling OGSdkUser and loading the channel's login URL; a failed
 * login is only logged and reports no result.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;

class SogouLoginCallback implements LoginCallbackListener {
    SogouLoginCallback(SogouChannel channel) {
        this.channel = channel;
    }

    public void loginFail(int code, String msg) {
        OGSdkLogUtil.log("OGSDK", "login fail code[" + code + "] msg[" + msg + "]");
    }

    public void loginSuccess(int code, UserInfo info) {
        String thirdPartyName = null;
        try {
            Long userId = info.getUserId();
            String sessionKey = info.getSessionKey();
            // The name is userId|sessionKey, e.g. 42 and "abc" give "42|abc". If info or its
            // getters throw, the name stays null and login still proceeds.
            thirdPartyName = userId + "|" + sessionKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        OGSdkUser.getInstance().init();
        OGSdkUser.getInstance().setThirdDigitalName(thirdPartyName);
        // check is the inverse of the channel's verify flag.
        OGSdkUser.getInstance().setCheck(!channel.verify);
        OGSdkUser.getInstance().setLoginType(channel.loginType);
        OGSdkLogUtil.log("OGSDK", "anzhi anzhiCall key_login success");
        channel.loadLoginUrl(channel.loginUrl);
    }

    final SogouChannel channel;
}
