/*
 * Maps the JSON result of a Qihoo360 payment onto Qihoo360Plugin.onPayResult. An error_code of 0
 * gives 0, and every other code, listed or not, gives 3. Codes -1, -2 and 1 also log error_msg,
 * and empty data gives 3.
 */
package dravovan;

import android.text.TextUtils;

import com.og.sdk.util.log.OGSdkLogUtil;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

class Qihoo360PayCallback implements IDispatcherCallback{
    final Qihoo360Plugin owner;
    
	Qihoo360PayCallback(Qihoo360Plugin owner) {
		this.owner = owner;
	}

	@Override
    public void onFinished(String data) {
		OGSdkLogUtil.log("OGSdk360--->Pay_onfinish data is "+data);
		if(!TextUtils.isEmpty(data)){
			JSONObject jsonRes;
			try {
				jsonRes = new JSONObject(data);
				// optInt returns 0 when error_code is absent, so a result without that key is
				// reported as success.
				int error_code = jsonRes.optInt("error_code");

				
				switch (error_code) {
				case 0:
					owner.onPayResult(0);
					break;
				case 4009911: {
					owner.onPayResult(3);
					break;
					
				}
				case 4010201:
					owner.onPayResult(3);
					break;
				case -1:
				case -2:
				case  1: {
					String error_msg = jsonRes.optString("error_msg");
					owner.onPayResult(3);
					OGSdkLogUtil.log("OGSdk360--->onFinished errorMsg = "+error_msg );
					break;
					
				}

				default:
					owner.onPayResult(3);
					break;
				}
				
			} catch (Exception e) {
				OGSdkLogUtil.log("OGSdk360--->Pay_onfinish Exception");
			}
		}else{
			owner.onPayResult(3);
		}
    }
}
