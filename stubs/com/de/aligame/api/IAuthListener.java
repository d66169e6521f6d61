/* Stand-in for the AliTv SDK's auth listener. */
package com.de.aligame.api;

public interface IAuthListener {
	void onAuthCancel();

	void onAuthError(int errType, String errMsg);

	void onAuthSucess(int from);

	void onLogout();
}
