/* Stand-in for the Yummy billing SDK's callback. */
package org.yummysdk.lib;

public interface YMBillingCallback {
	void onSuccess(String chargePoint);

	void onInitSuccess(String initExtra);

	void onInitFail(String initExtra, int initStatus);

	void onFail(String chargePoint, int payStatus);

	void onCancel(String chargePoint);
}
