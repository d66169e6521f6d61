package com.sogou.gamecenter.sdk.listener;

/** Stand-in for Sogou's PayCallbackListener. */
public interface PayCallbackListener {
	void payFail(int code, String orderId, String msg);

	void paySuccess(String code, String msg);
}
