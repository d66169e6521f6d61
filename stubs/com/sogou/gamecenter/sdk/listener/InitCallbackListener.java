/* Stand-in for Sogou's InitCallbackListener. */
package com.sogou.gamecenter.sdk.listener;

public interface InitCallbackListener {
	void initFail(int code, String msg);

	void initSuccess();
}
