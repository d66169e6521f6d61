/* Stand-in for the Nearme game centre's order. */
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
	public PayInfo(String orderId, String attach, int amount) {
	}

	public void setProductName(String v) {
	}

	public void setProductDesc(String v) {
	}

	public void setCallbackUrl(String v) {
	}

	public void setOrder(String v) {
	}
}
