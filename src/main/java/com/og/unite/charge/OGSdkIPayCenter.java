/*
 * Declares the single callback through which a payment's result code and result JSON reach the
 * caller.
 */
package com.og.unite.charge;

/**
 * The caller's pay listener: gets the result code and the result JSON once the pay UI closes.
 */
public interface OGSdkIPayCenter {
	void onPayResult(int resultCode, String resultInfo);
}
