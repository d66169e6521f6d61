/* Stand-in for the Anzhi user centre's init callback. */
package com.anzhi.usercenter.sdk.inter;

public interface InitSDKCallback {
	void initSdkCallcack();
}
