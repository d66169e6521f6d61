package com.wsj.pay.api;

/** Stand-in for the WSJ pay SDK's callback. */
public interface IAPWSJPayCallBack {
	void WSJPayCallBack(APWSJResponse response);

	void WSJPayNeedLogin();
}
