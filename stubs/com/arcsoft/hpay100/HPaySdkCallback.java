/* Stand-in for the HPay SDK's pay callback. */
package com.arcsoft.hpay100;

public interface HPaySdkCallback {
	void payResult(HPaySdkResult result);
}
