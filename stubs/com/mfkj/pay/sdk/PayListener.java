/* Stand-in for the MeetFun pay SDK's listener. */
package com.mfkj.pay.sdk;

import com.mfkj.pay.Result;

public interface PayListener {
	void onOrderComplete(boolean success, Result result);
}
