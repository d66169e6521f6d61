package com.anzhi.usercenter.sdk.inter;

/** Stand-in for the Anzhi user centre's back-key callback. */
public interface KeybackCall {
	void KeybackCall(String orderId);
}
