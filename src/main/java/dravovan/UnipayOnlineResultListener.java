/*
 * Maps the dcLoader online pay result onto the owning UnipayDcChannel's notifyResult codes, the
 * same way as the offline listener.
 */
package dravovan;

import com.og.sdk.util.log.OGSdkLogUtil;

class UnipayOnlineResultListener  implements com.unicom.dcLoader.Utils.UnipayPayResultListener{
	final UnipayDcChannel channel;
	UnipayOnlineResultListener(UnipayDcChannel channel)
	{
		this.channel = channel;
	}

	@Override
	public void PayResult(String paycode, int flag, int flag2, String error) {
		OGSdkLogUtil.log("UnipayThird-->OnLinePayResul result:"+new ParamBuilder(null)
				.put("paycode", paycode)
				.put("flag", flag)
				.put("flag2", flag2)
				.put("error", error));
		// flag 1 gives 0, 2 gives 3 and 3 gives 24. Any other flag leaves the order unreported,
		// and flag2 and error are only logged.
		switch(flag){
		case 1:
			channel.notifyResult(0);
			OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->online PayResult SUCCESS");
			break;
		case 2:
			channel.notifyResult(3);
			OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->online PayResult FAILED");
			break;
		case 3:
			channel.notifyResult(24);
			OGSdkLogUtil.logWithTag("OGSDK","UnipayThird-->online PayResult CANCEL");
			break;
		}
	}

}
