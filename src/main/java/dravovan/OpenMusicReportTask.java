/*
 * Background thread started by OpenMusicThirdPay.onOrder. It posts statement and payStatus to the
 * notify URL with HttpUtil.sendRequest.
 */
package dravovan;

import com.og.sdk.util.common.OGSdkSecretUtil;
import com.og.sdk.util.log.OGSdkLogUtil;

import java.util.HashMap;
import java.util.Map;

class OpenMusicReportTask extends Thread {
	final OpenMusicThirdPay thirdPay;
	final String notifyUrl;

	OpenMusicReportTask(OpenMusicThirdPay thirdPay, String notifyUrl) {
		super();
		this.thirdPay = thirdPay;
		this.notifyUrl = notifyUrl;
	}

	@Override
	public void run() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The sign is the MD5 of the UTF-8 bytes of statement, payStatus and a constant
			// suffix, joined in that order. Any exception is only logged.
			String signSource = thirdPay.statement + thirdPay.payStatus + "YOUR_SIGN_KEY";
			map.put("sign",OGSdkSecretUtil.getMD5(signSource.getBytes("UTF-8")));
			map.put("statement", thirdPay.statement);
			map.put("payStatus", thirdPay.payStatus);
			HttpUtil.sendRequest(notifyUrl, map, "post");
		} catch (Exception e) {
			e.printStackTrace();
			OGSdkLogUtil.error("OpenMusicThird-->XXruo  error!");
		}
	}
}
