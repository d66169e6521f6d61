/* Stand-in for the Wo Unicom SMS pay SDK's delegate. */
package com.unicom.wounipaysms.delegate;

public interface RequestDelegate {
	void requestFailed(int innerCode, String message);

	void requestOrderSuccessed();

	void requestSuccessed(String response);
}
