package com.arcsoft.hpay100;

/** Stand-in for the HPay SDK's pay callback. */
public interface HPaySdkCallback {
	void payResult(HPaySdkResult result);
}
