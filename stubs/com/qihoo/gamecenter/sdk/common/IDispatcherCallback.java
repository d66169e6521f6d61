package com.qihoo.gamecenter.sdk.common;

/** Stand-in for 360's result callback. */
public interface IDispatcherCallback {
	void onFinished(String data);
}
