/* Stand-in for the Nearme game centre's single-player pay callback. */
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback extends ApiCallback {
	void onCallCarrierPay(PayInfo info);
}
