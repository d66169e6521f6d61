/*
 * Maps platform pay outcomes to channel results: success reports 0 and failure reports 3. The
 * failure code and the order id are only logged.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;

class SogouPayCallback implements PayCallbackListener {
    SogouPayCallback(SogouChannel channel) {
        this.channel = channel;
    }

    public void payFail(int code, String orderId, String msg) {
        channel.notifyResult(3);
        OGSdkLogUtil.log("OGSDK", "sogouPay  key_pay code:" + code + "--orderId:" + orderId);
        // Logged a second time only when the platform supplies an order id.
        if (orderId != null)
            OGSdkLogUtil.log("OGSDK", "sogouPay payFail orderId:" + orderId);
    }

    public void paySuccess(String successCode, String msg) {
        channel.notifyResult(0);
        OGSdkLogUtil.log("OGSDK", "Sogou Pay success ");
    }

    final SogouChannel channel;
}
