/*
 * Stand-in for the pay pages that DelegatePayActivity opens: UMPay's bank-card page ("umpaybank")
 * answers umpResultCode "1001" (failed) and vivo's page answers pay_info result_code "6001"
 * (cancelled), unless StandIn.pay ("0000" / "9000").
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Finishes inside onCreate without showing anything, and echoes transNo back for every page except
 * UMPay's.
 */
public class PayPageActivity extends Activity {
	/** Extras of the last page opened. */
	public static Bundle last;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		last = getIntent().getExtras();
		Intent data = new Intent();
		if ("umpaybank".equals(last.getString("PayTag"))) {
			data.putExtra("umpResultCode", StandIn.pay ? "0000" : "1001");
		} else {
			Bundle info = new Bundle();
			info.putString("result_code", StandIn.pay ? "9000" : "6001");
			info.putString("transNo", last.getString("transNo"));
			data.putExtra("pay_info", info);
		}
		setResult(StandIn.pay ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}
}
