/* Stand-in for WeChat's pay response: errCode 0 is paid. */
package com.tencent.mm.sdk.modelpay;

public class PayResp {
	public int errCode;
}
