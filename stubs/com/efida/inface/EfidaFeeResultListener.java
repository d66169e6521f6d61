/* Stand-in for the Efida fee SDK's result listener. */
package com.efida.inface;

public interface EfidaFeeResultListener {
	void efidaFeeSucceed(int supplierId, int resultCode, String userId, String productName, int coinPay, String platId);

	void efidaFeeFailed(String statement, String message, int code);

	void efidaFeeCancel(String statement, String message, int code);
}
