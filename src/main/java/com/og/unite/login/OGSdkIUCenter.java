/*
 * Declares the callback that reports a login's code and the check's answer text.
 */
package com.og.unite.login;

/**
 * Login outcome of a BasePlugin channel, on the main thread: code 0 with the login check's answer
 * (the user is in OGSdkUser), or the failure code with null data.
 */
public interface OGSdkIUCenter {
	void onLoginResult(int code, String data);
}
