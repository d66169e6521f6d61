package com.tencent.mm.sdk.modelpay;

/** Stand-in for WeChat's pay response: errCode 0 is paid. */
public class PayResp {
	public int errCode;
	public String prepayId;
}
