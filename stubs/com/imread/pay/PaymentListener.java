/* Stand-in for the imread pay SDK's result listener. */
package com.imread.pay;

public interface PaymentListener {
	void onCompleted(int requestCode, String signedData);
}
