/*
 * Handles a user switch. Success rebuilds OGSdkUser as userId|sessionKey and loads the login URL,
 * the same steps as a normal login. Failure reports login result 21 and prints the message to
 * standard error.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

class SogouSwitchUserCallback implements SwitchUserListener {
    SogouSwitchUserCallback(SogouChannel channel) {
        this.channel = channel;
    }

    public void switchFail(int code, String msg) {

        channel.notifyLoginResult(21);
        System.err.println("sogou switchFail msg:" + msg + "--code:" + code);
    }

    public void switchSuccess(int code, UserInfo info) {
        // Stays null if reading info throws; the switch is still completed with a null name.
        String thirdPartyName = null;
        try {
            Long userId = info.getUserId();
            String sessionKey = info.getSessionKey();
            thirdPartyName = userId + "|" + sessionKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        OGSdkUser.getInstance().init();
        OGSdkUser.getInstance().setThirdDigitalName(thirdPartyName);
        // check is set to the inverse of verify, matching the login callback.
        OGSdkUser.getInstance().setCheck(!channel.verify);
        OGSdkUser.getInstance().setLoginType(channel.loginType);
        OGSdkLogUtil.log("OGSDK", "sogou sogou key_login success");
        channel.loadLoginUrl(channel.loginUrl);
    }

    final SogouChannel channel;
}
