package com.weibo.game.sdk.callback;

/** Stand-in for the Weibo game SDK's callback. */
public interface SinaGameCallBack {
	void onResult(int code, Object obj);
}
