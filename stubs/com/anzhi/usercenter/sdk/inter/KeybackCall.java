/* Stand-in for the Anzhi user centre's back-key callback. */
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {
	void KeybackCall(String orderId);
}
