package com.sogou.gamecenter.sdk.listener;

/** Stand-in for Sogou's InitCallbackListener. */
public interface InitCallbackListener {
	void initFail(int code, String msg);

	void initSuccess();
}
