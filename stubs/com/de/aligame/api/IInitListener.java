package com.de.aligame.api;

/** Stand-in for the AliTv SDK's init listener. */
public interface IInitListener {
	void onInitError(String errMsg);

	void onInitFinish();
}
