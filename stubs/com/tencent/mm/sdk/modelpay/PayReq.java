package com.tencent.mm.sdk.modelpay;

/** Stand-in for WeChat's pay request. */
public class PayReq {
	public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;
}
