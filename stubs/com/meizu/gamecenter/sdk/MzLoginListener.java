/* Stand-in for Meizu's login listener. */
package com.meizu.gamecenter.sdk;

public interface MzLoginListener {
	void onLoginResult(int code, MzAccountInfo info, String msg);
}
