/*
 * Maps single-player pay outcomes to channel results: success reports 0, failure 3 and the
 * carrier-pay branch 24. Each outcome is logged before it is reported.
 */
package dravovan;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.og.sdk.util.log.OGSdkLogUtil;

class OppoSinglePayCallback implements SinglePayCallback {
    OppoSinglePayCallback(OppoChannel channel) {
        this.channel = channel;
    }

    /**
     * Invoked when the SDK hands the payment to carrier billing; only the code 24 is reported
     * here, not the payInfo.
     */
    public void onCallCarrierPay(PayInfo payInfo) {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment --> doSinglePay onCallCarrierPay PayInfo = " + payInfo);
        channel.notifyResult(24);
    }

    public void onFailure(String msg, int code) {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment --> doSinglePay onFailure arg0 = " + msg + " arg1 = " + code);
        channel.notifyResult(3);
    }

    public void onSuccess(String msg) {
        OGSdkLogUtil.log("OGSDK", "OGSdkOppo --> callNormalkebiPayment --> doSinglePay onSuccess = " + msg);
        channel.notifyResult(0);
    }

    final OppoChannel channel;
}
