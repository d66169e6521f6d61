package com.iapppay.interfaces.callback;

/** Stand-in for the iapppay SDK's pay result callback. */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
