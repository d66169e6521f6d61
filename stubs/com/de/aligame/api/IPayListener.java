/* Stand-in for the AliTv SDK's pay listener. */
package com.de.aligame.api;

public interface IPayListener {
	void onCancel(String goodsDetail, int layoutStyleCode);

	void onError(String goodsDetail, int layoutStyleCode, String errMsg);

	void onSuccess(String goodsDetail, int layoutStyleCode);
}
