package dravovan;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.og.sdk.util.log.OGSdkLogUtil;

/**
 * Callback for doSinglePay. Success reports 0, failure reports 3 and carrier pay reports 24. SDK
 * codes and messages are only logged.
 */
class OppoSinglePayCallback implements SinglePayCallback {
    OppoSinglePayCallback(OppoChannel c) {
        this.c = c;
    }

    /**
     * The carrier-pay path reports 24, not 0.
     */
    public void onCallCarrierPay(PayInfo paramPayInfo) {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment --> doSinglePay onCallCarrierPay PayInfo = " + paramPayInfo);
        c.notifyResult(24);
    }

    public void onFailure(String paramString, int paramInt) {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment --> doSinglePay onFailure arg0 = " + paramString + " arg1 = " + paramInt);
        c.notifyResult(3);
    }

    public void onSuccess(String paramString) {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment --> doSinglePay onSuccess = " + paramString);
        c.notifyResult(0);
    }

    final OppoChannel c;
}
