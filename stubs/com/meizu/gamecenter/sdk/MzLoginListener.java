package com.meizu.gamecenter.sdk;

/** Stand-in for Meizu's login listener. */
public interface MzLoginListener {
	void onLoginResult(int code, MzAccountInfo info, String msg);
}
