package sms.purchasesdk.cartoon;

import java.util.HashMap;

/** Stand-in for the cartoon SMS purchase SDK's listener. */
public interface OnSMSPaycodeListener {
	void onBillingFinish(int code, HashMap resultMap);
}
