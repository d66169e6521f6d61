/*
 * Receives the outcome of openCPMonth. Result code 1 sets payStatus, reports it through onOrder,
 * then reports 0 or 3. Code 2 reports 3, code 3 reports 24, and any other code reports nothing.
 */
package dravovan;

import android.text.TextUtils;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.Result;
import com.og.sdk.util.log.OGSdkLogUtil;

class OpenMusicPayCallback implements CMMusicCallback
{
  final OpenMusicThirdPay thirdPay;
  final String notifyUrl;

  OpenMusicPayCallback(OpenMusicThirdPay thirdPay, String notifyUrl)
  {
    this.thirdPay = thirdPay;
    this.notifyUrl = notifyUrl;
  }

  public void handleResult(Result result)
  {
    OGSdkLogUtil.info("OGSdkOpenMusic-->pay  result = " + result.toString());
    if (result.getResultCode() == 1)
    {
      if (TextUtils.equals(result.getResCode(), "000000"))
      {
        // payStatus must be set before onOrder, because the report thread reads it from the
        // channel when it runs. It is "0" when getResCode equals "000000" and "1" otherwise.
        thirdPay.payStatus = "0";
        thirdPay.onOrder(this.notifyUrl);
        thirdPay.notifyResult(0);
      }
      else
      {
        thirdPay.payStatus = "1";
        thirdPay.onOrder(this.notifyUrl);
        thirdPay.notifyResult(3);
      }
    }
    else if (result.getResultCode() == 2)
    {
      thirdPay.notifyResult(3);
    }
    else if (result.getResultCode() == 3)
    {
      thirdPay.notifyResult(24);
    }
  }

@Override
	public void operationResult(Object result) {
		handleResult((Result) result);
	}
}
