package com.meizu.gamecenter.sdk;

/** Stand-in for Meizu's pay listener. */
public interface MzPayListener {
	void onPayResult(int code, MzBuyInfo info, String msg);
}
