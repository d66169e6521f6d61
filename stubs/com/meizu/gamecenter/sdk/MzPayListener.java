/* Stand-in for Meizu's pay listener. */
package com.meizu.gamecenter.sdk;

public interface MzPayListener {
	void onPayResult(int code, MzBuyInfo info, String msg);
}
