/*
 * Maps regular pay outcomes to channel results: success reports 0 and failure 3, each sent before
 * the SDK message is logged.
 */
package dravovan;

import com.nearme.game.sdk.callback.ApiCallback;
import com.og.sdk.util.log.OGSdkLogUtil;

class PayCallback implements ApiCallback {
    PayCallback(OppoChannel channel) {
        this.channel = channel;
    }

    /**
     * The SDK's failure code is only logged; every failure maps to 3.
     */
    public void onFailure(String msg, int code) {
        channel.notifyResult(3);
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment -->doPay onFailure =" + msg + " resultCode = " + code);
    }

    public void onSuccess(String msg) {
        channel.notifyResult(0);
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment -->doPay onSuccess = " + msg);
    }

    final OppoChannel channel;
}
