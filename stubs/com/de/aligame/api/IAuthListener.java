package com.de.aligame.api;

/** Stand-in for the AliTv SDK's auth listener. */
public interface IAuthListener {
	void onAuthCancel();

	void onAuthError(int errType, String errMsg);

	void onAuthSucess(int from);

	void onLogout();
}
