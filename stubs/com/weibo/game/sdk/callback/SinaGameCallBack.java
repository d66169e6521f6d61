/* Stand-in for the Weibo game SDK's callback. */
package com.weibo.game.sdk.callback;

public interface SinaGameCallBack {
	void onResult(int code, Object obj);
}
