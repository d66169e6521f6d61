/*
 * Maps QbaoSdk pay codes to channel results: code 1 reports 0, code 3 reports 24, and code 2 and
 * any unlisted code report 3. The propId and the extra object are only logged.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.qbao.sdk.api.QbaoSdk;

class QbaoPayCallback implements QbaoSdk.IPayCallback {
    QbaoPayCallback(QbaoChannel channel) {
        this.channel = channel;
    }

    public void onResult(int code, String propId, Object obj) {
        OGSdkLogUtil.log("OGSdkQBSdk--->payCallback onResult resultCode = " + code + " propId = " + propId);
        if (obj != null)
            OGSdkLogUtil.log("OGSdkQBSdk--->payCallback onResult obj = " + obj.toString());

        switch (code) {
        // The default label comes first but still only catches codes other than 1, 2 and 3.
        default:
            channel.notifyResult(3);
            break;
        case 1:
            channel.notifyResult(0);
            break;

        case 2:
            channel.notifyResult(3);
            break;

        case 3:
            channel.notifyResult(24);
            break;
        }
    }

    final QbaoChannel channel;
}
