/* Stand-in for the MeetFun pay SDK's order result. */
package com.mfkj.pay;

public class Result {
	public final String orderId;
	public final String message;

	public Result(String orderId, String message) {
		this.orderId = orderId;
		this.message = message;
	}

	@Override
	public String toString() {
		return orderId + " " + message;
	}
}
