package dravovan;

import com.nearme.game.sdk.callback.ApiCallback;
import com.og.sdk.util.log.OGSdkLogUtil;

/**
 * Callback for doPay. Success reports 0 and any failure reports 3. The SDK's own result code is
 * only logged.
 */
class PayCallback implements ApiCallback {
    PayCallback(OppoChannel c) {
        this.c = c;
    }

    public void onFailure(String paramString, int paramInt) {
        c.notifyResult(3);
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment -->doPay onFailure =" + paramString + " resultCode = " + paramInt);
    }

    public void onSuccess(String paramString) {
        c.notifyResult(0);
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment -->doPay onSuccess = " + paramString);
    }

    final OppoChannel c;
}
