/* Stand-in for Sogou's PayCallbackListener. */
package com.sogou.gamecenter.sdk.listener;

public interface PayCallbackListener {
	void payFail(int code, String orderId, String msg);

	void paySuccess(String code, String msg);
}
