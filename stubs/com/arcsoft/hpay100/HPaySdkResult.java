/* Stand-in for the HPay SDK's pay result. */
package com.arcsoft.hpay100;

public class HPaySdkResult {
	private final int status;
	private final String failedMsg;

	HPaySdkResult(int status, String failedMsg) {
		this.status = status;
		this.failedMsg = failedMsg;
	}

	public int getPayStatus() {
		return status;
	}

	public String getFailedMsg() {
		return failedMsg;
	}
}
