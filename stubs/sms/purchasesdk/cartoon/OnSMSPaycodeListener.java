/* Stand-in for the cartoon SMS purchase SDK's listener. */
package sms.purchasesdk.cartoon;

import java.util.HashMap;

/**
 * Callback that SMSPaycode.smsOrder calls once for each order.
 */
public interface OnSMSPaycodeListener {
	void onBillingFinish(int code, HashMap resultMap);
}
