package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayResp;

/** Stand-in for WeChat's response handler. */
public interface IWXAPIEventHandler {
	void onResp(PayResp resp);
}
