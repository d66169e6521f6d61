/* Stand-in for Meizu's order: keeps the order id; the other setters only chain. */
package com.meizu.gamecenter.sdk;

public class MzBuyInfo {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public MzBuyInfo setOrderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public MzBuyInfo setBuyCount(int v) {
		return this;
	}

	public MzBuyInfo setCpUserInfo(String v) {
		return this;
	}

	public MzBuyInfo setOrderAmount(String v) {
		return this;
	}

	public MzBuyInfo setPerPrice(String v) {
		return this;
	}

	public MzBuyInfo setProductBody(String v) {
		return this;
	}

	public MzBuyInfo setProductId(String v) {
		return this;
	}

	public MzBuyInfo setProductSubject(String v) {
		return this;
	}

	public MzBuyInfo setProductUnit(String v) {
		return this;
	}

	public MzBuyInfo setSign(String v) {
		return this;
	}

	public MzBuyInfo setSignType(String v) {
		return this;
	}

	public MzBuyInfo setCreateTime(long v) {
		return this;
	}

	public MzBuyInfo setAppid(String v) {
		return this;
	}

	public MzBuyInfo setUserUid(String v) {
		return this;
	}

	public MzBuyInfo setPayType(int v) {
		return this;
	}
}
