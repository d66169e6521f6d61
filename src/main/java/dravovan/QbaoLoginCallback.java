/*
 * Turns QbaoSdk login codes into channel state. Code 1 marks the channel initialized, fills
 * OGSdkUser and loads the login URL; code 3 reports login result 21; code 2 and any other code
 * report 30.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.qbao.sdk.api.QbaoSdk;

class QbaoLoginCallback implements QbaoSdk.ILoginCallback {
    QbaoLoginCallback(QbaoChannel channel) {
        this.channel = channel;
    }

    public void onResult(int code, String userId, Object obj) {
        OGSdkLogUtil.log("OGSdkQBSdk--->loginCallback onResult resultCode = " + code + " userId = " + userId);

        if (obj != null)
            OGSdkLogUtil.log("OGSdkQBSdk--->loginCallback onResult ogj = " + obj.toString());

        switch (code) {
        default:
            channel.notifyLoginResult(30);
            break;
        case 1:
            channel.initialized = true;
            OGSdkUser.getInstance().init();
            // The third-party name repeats the user id, e.g. "u7" becomes "u7|u7"; check is set
            // true whatever verify says.
            OGSdkUser.getInstance().setThirdDigitalName(userId + "|" + userId);
            OGSdkUser.getInstance().setCheck(true);
            OGSdkUser.getInstance().setLoginType(channel.loginType);
            channel.loadLoginUrl(channel.loginUrl);
            break;

        case 2:
            channel.notifyLoginResult(30);
            break;

        case 3:
            channel.notifyLoginResult(21);
            break;
        }
    }

    final QbaoChannel channel;
}
