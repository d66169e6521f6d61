package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.qbao.sdk.api.QbaoSdk;

class QbaoPayCallback implements QbaoSdk.IPayCallback {
    QbaoPayCallback(QbaoChannel c) {
        this.c = c;
    }

    public void onResult(int paramInt, String paramString, Object paramO) {
        OGSdkLogUtil.log("OGSdkQBSdk--->payCallback onResult resultCode = " + paramInt + " propId = " + paramString);
        if (paramO != null)
            OGSdkLogUtil.log("OGSdkQBSdk--->payCallback onResult obj = " + paramO.toString());

        // Maps SDK codes to results: 1 gives 0, 3 gives 24, and 2 or any other code gives 3.
        // propId and the extra object are only logged.
        switch (paramInt) {
        default:
            c.notifyResult(3);
            break;
        case 1:
            c.notifyResult(0);
            break;

        case 2:
            c.notifyResult(3);
            break;

        case 3:
            c.notifyResult(24);
            break;
        }
    }

    final QbaoChannel c;
}
