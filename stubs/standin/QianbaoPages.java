/*
 * Stand-in for Qianbao's web pages that DelegateActivity shows: the JSON each page hands to
 * ogsdk.onResult. The authorize page signs in a user made from its client_id; the pay page answers
 * unpaid unless StandIn.pay.
 */
package standin;

import android.net.Uri;

/**
 * Every URL without /authorize counts as the pay page.
 */
public final class QianbaoPages {
	private QianbaoPages() {
	}

	public static String answer(String loadUrl) {
		if (loadUrl.contains("/authorize")) {
			return "{\"code\":\"code-" + Uri.parse(loadUrl).getQueryParameter("client_id") + "\"}";
		}
		return "{\"isSuccess\":" + StandIn.pay + "}";
	}
}
