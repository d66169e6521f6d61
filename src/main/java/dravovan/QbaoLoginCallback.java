package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;
import com.qbao.sdk.api.QbaoSdk;

class QbaoLoginCallback implements QbaoSdk.ILoginCallback {
    QbaoLoginCallback(QbaoChannel c) {
        this.c = c;
    }

    public void onResult(int paramInt, String paramString, Object paramO) {
        OGSdkLogUtil.log("OGSdkQBSdk--->loginCallback onResult resultCode = " + paramInt + " userId = " + paramString);

        if (paramO != null)
            OGSdkLogUtil.log("OGSdkQBSdk--->loginCallback onResult ogj = " + paramO.toString());

        // Code 1 is success. Code 3 reports 21, and code 2 or any other code reports 30.
        switch (paramInt) {
        default:
            c.notifyLoginResult(30);
            break;
        case 1:
            c.initialized = true;
            OGSdkUser.getInstance().init();
            // The user id appears on both sides, e.g. "42|42".
            OGSdkUser.getInstance().setThirdDigitalName(paramString + "|" + paramString);
            // Check is always true here, whatever verify holds.
            OGSdkUser.getInstance().setCheck(true);
            OGSdkUser.getInstance().setLoginType(c.loginType);
            c.loadLoginUrl(c.loginUrl);
            break;

        case 2:
            c.notifyLoginResult(30);
            break;

        case 3:
            c.notifyLoginResult(21);
            break;
        }
    }

    final QbaoChannel c;
}
