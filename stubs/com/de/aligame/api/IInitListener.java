/* Stand-in for the AliTv SDK's init listener. */
package com.de.aligame.api;

public interface IInitListener {
	void onInitError(String errMsg);

	void onInitFinish();
}
