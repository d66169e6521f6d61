package com.mfkj.pay.sdk;

import com.mfkj.pay.Result;

/** Stand-in for the MeetFun pay SDK's listener. */
public interface PayListener {
	void onOrderComplete(boolean success, Result result);
}
