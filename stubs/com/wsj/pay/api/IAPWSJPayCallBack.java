/* Stand-in for the WSJ pay SDK's callback. */
package com.wsj.pay.api;

public interface IAPWSJPayCallBack {
	void WSJPayCallBack(APWSJResponse response);

	void WSJPayNeedLogin();
}
