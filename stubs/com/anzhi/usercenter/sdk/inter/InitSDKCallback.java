package com.anzhi.usercenter.sdk.inter;

/** Stand-in for the Anzhi user centre's init callback. */
public interface InitSDKCallback {
	void initSdkCallcack();
}
