/* Stand-in for the Nearme game centre's callback. */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onFailure(String msg, int code);

	void onSuccess(String msg);
}
