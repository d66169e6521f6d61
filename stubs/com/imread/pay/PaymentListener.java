package com.imread.pay;

/** Stand-in for the imread pay SDK's result listener. */
public interface PaymentListener {
	void onCompleted(int requestCode, String signedData);
}
