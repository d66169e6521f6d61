/* Stand-in for the CMMusic SDK's monthly order: answers result code 2 (failed) unless StandIn.pay. */
package com.cmsc.cmmusic.common;

import android.app.Activity;

import com.cmsc.cmmusic.common.data.Result;

import standin.StandIn;

public class CPManagerInterface {
	/** Last order: payCode, orderId. */
	public static Object[] last;

	public static void openCPMonth(Activity activity, String payCode, String orderId, CMMusicCallback callback) {
		last = new Object[] { payCode, orderId };
		callback.operationResult(StandIn.pay ? new Result(1, "000000") : new Result(2, "failed"));
	}
}
