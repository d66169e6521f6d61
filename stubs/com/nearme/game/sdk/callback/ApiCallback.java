package com.nearme.game.sdk.callback;

/** Stand-in for the Nearme game centre's callback. */
public interface ApiCallback {
	void onFailure(String msg, int code);

	void onSuccess(String msg);
}
