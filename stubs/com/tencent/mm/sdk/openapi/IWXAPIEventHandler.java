/* Stand-in for WeChat's response handler. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayResp;

public interface IWXAPIEventHandler {
	void onResp(PayResp resp);
}
