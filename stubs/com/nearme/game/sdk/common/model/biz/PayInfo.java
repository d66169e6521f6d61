package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the Nearme game centre's order. */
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
